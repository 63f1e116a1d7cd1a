/*
 * Abstract payment channel held statically by BaseMain: init runs once at start, action starts a
 * purchase for an actionid, and callPayBack gets 1 from BaseMain after a successful payment.
 */
package com.game.main;

import com.zl.properties.ICall;

public abstract class IPay {
    public interface ExitListener {
    }

    public abstract void init();

    public abstract void exit(ExitListener eListener);

    public abstract void action(int actionid, ICall iCall);

    public abstract void gameMain();

    public abstract void callPayBack(int result);
}
