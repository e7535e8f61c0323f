/*
 * A TextWatcher whose three callbacks all have empty bodies, so edits to the text it watches
 * trigger nothing; it only keeps the ExchangeDialog passed to its constructor.
 */
package com.evteza.GoldenFlower.lobby;

import android.text.Editable;
import android.text.TextWatcher;

final class EmptyTextWatcher
    implements TextWatcher
{

    EmptyTextWatcher(ExchangeDialog exchangeDialog)
    {
        host = exchangeDialog;
    }

    @Override
    public final void afterTextChanged(Editable editable) {}

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) { }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) { }

    /**
     * The dialog this watcher was created for, fixed at construction.
     */
    final ExchangeDialog host;
}
