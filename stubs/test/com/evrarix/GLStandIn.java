// Stand-in for the GPU (GL20 and GL10): names rise, shaders compile, nothing is drawn.
package com.evrarix;

import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.opengles.GL10;

public final class GLStandIn {

	private GLStandIn() {
	}

	public static GL20 gl20() {
		AtomicInteger names = new AtomicInteger(1);
		return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class}, (proxy, method, args) -> {
			String name = method.getName();
			switch (name) {
			case "glCreateShader":
			case "glCreateProgram":
			case "glGenTexture":
			case "glGenBuffer":
			case "glGenFramebuffer":
			case "glGenRenderbuffer":
				return names.getAndIncrement();
			case "glGenTextures":
			case "glGenBuffers":
			case "glGenFramebuffers":
			case "glGenRenderbuffers":
				IntBuffer buffer = (IntBuffer) args[1];
				for (int i = 0; i < (Integer) args[0]; i++) buffer.put(buffer.position() + i, names.getAndIncrement());
				return null;
			case "glGetShaderiv":
			case "glGetProgramiv":
				// Compile, link and validate status always read GL_TRUE, so no shader or program
				// fails here as it can on a real driver.
				int pname = (Integer) args[1];
				((IntBuffer) args[2]).put(0, pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS
						|| pname == GL20.GL_VALIDATE_STATUS ? GL20.GL_TRUE : 0);
				return null;
			case "glGetIntegerv":
				((IntBuffer) args[1]).put(0, (Integer) args[0] == GL20.GL_MAX_TEXTURE_SIZE ? 4096 : 16);
				return null;
			case "glCheckFramebufferStatus":
				return GL20.GL_FRAMEBUFFER_COMPLETE;
			case "glGetString":
				return glString((Integer) args[0]);
			case "hashCode":
				return System.identityHashCode(proxy);
			case "equals":
				return proxy == args[0];
			case "toString":
				return "GL20 stand-in";
			}
			// Other calls, glGetError included, draw nothing and return false, 0, an empty string
			// or null.
			return defaultOf(method.getReturnType());
		});
	}

	public static GL10 gl10() {
		return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
				(proxy, method, args) -> "glGetString".equals(method.getName()) ? glString((Integer) args[0])
						: "hashCode".equals(method.getName()) ? System.identityHashCode(proxy)
						: "equals".equals(method.getName()) ? proxy == args[0] : defaultOf(method.getReturnType()));
	}

	private static String glString(int name) {
		return name == GL20.GL_VERSION ? "OpenGL ES 2.0 stand-in" : "";
	}

	private static Object defaultOf(Class<?> type) {
		if (type == boolean.class) return false;
		if (type == int.class) return 0;
		if (type == float.class) return 0f;
		if (type == long.class) return 0L;
		if (type == String.class) return "";
		return null;
	}
}
