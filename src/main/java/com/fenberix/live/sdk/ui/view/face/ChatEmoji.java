package com.fenberix.live.sdk.ui.view.face;

/** One face of the emoji panel: its drawable and the text that stands for it in a message. */
public class ChatEmoji {

	private final int id;
	private final String character;

	public ChatEmoji(int id, String character) {
		this.id = id;
		this.character = character;
	}

	public int getId() {
		return id;
	}

	public String getCharacter() {
		return character;
	}
}
