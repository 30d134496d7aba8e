package com.util;

public class Constants {

	// best distance, in metres, that unlocks each kit: school, beach, snow, mario, mine
	public static final float KIT_METERS_TO_UNLOCK[] = {0, 15, 30, 50, 80};
	public static final String KIT_NOMBRE[] = {"School", "Beach", "Snow", "Super", "Mine"};

	// gifts that unlock each skin; skin 24 is the premium one
	public static final int SKINS_REGALOS_TO_UNLOCK[] = {0, 5, 10, 15, 20, 30, 40, 50, 60, 70, 80, 90, 100, 120, 140,
			160, 180, 200, 230, 260, 290, 320, 360, 400, 1000};
	public static final String SKINS_NOMBRE[] = {"Daddy", "Mommy", "Grandpa", "Grandma", "Uncle", "Aunt", "Teacher",
			"Nurse", "Doctor", "Chef", "Baker", "Farmer", "Sailor", "Pilot", "Painter", "Singer", "Dancer", "Boxer",
			"Skater", "Surfer", "Miner", "Plumber", "Wizard", "Witch", "Premium"};
	public static final boolean SKINS_HOMBRE_MUJER[] = {true, false, true, false, true, false, true, false, true,
			false, true, false, true, false, true, false, true, false, true, false, true, false, true, false, true};
}
