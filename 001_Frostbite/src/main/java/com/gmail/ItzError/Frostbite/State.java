package com.gmail.ItzError.Frostbite;

/**
 * The one current state of the frostbite cycle: NORMAL, then PRE during the warning, then FROST
 * while the cold lasts.
 */
public enum State {
	NORMAL, PRE, FROST;

	private static State state;

	public static void setState(State s) {
		state = s;
	}

	public static boolean isState(State s) {
		return state == s;
	}
}
