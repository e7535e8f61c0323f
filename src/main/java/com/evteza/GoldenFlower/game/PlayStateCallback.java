/*
 * Callback given to the deal animation in STATE_DEAL; executing it moves the desk into STATE_PLAY.
 */
package com.evteza.GoldenFlower.game;

final class PlayStateCallback implements Callback {
    final GameDesk desk;

    PlayStateCallback(final GameDesk desk) {
        this.desk = desk;
    }

    @Override
    public final void execute() {
        desk.changeState(GameState.STATE_PLAY);
    }
}
