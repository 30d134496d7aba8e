// Stand-in for Android's EGLContext (device EGL): the GPU is not here, so getEGL() hands out a
// Proxy of EGL10/EGL11 that finds one config and answers success.
package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext {

	private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGLContext.class.getClassLoader(),
			new Class<?>[] {EGL10.class, EGL11.class}, (proxy, method, args) -> {
				switch (method.getName()) {
				case "eglChooseConfig":
					if (args[4] != null) ((int[]) args[4])[0] = 1;
					return true;
				case "eglGetConfigAttrib":
					return false;
				case "eglGetError":
					return EGL10.EGL_SUCCESS;
				case "hashCode":
					return System.identityHashCode(proxy);
				case "equals":
					return proxy == args[0];
				case "toString":
					return "EGL stand-in";
				}
				Class<?> type = method.getReturnType();
				if (type == boolean.class) return true;
				if (type == int.class) return 0;
				return null;
			});

	public static EGL getEGL() {
		return EGL_INSTANCE;
	}

	public abstract GL getGL();
}
