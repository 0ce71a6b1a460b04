package com.gmail.ItzError;

/**
 * The one current state of the chat: ENABLED or DISABLED.
 */
public enum ChatState {
	ENABLED, DISABLED;

	private static ChatState state;

	public static void setState(ChatState s) {
		state = s;
	}

	public static boolean isState(ChatState s) {
		return state == s;
	}
}
