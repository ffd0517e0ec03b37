/*
 * Stand-in for the AwesomeDialog library (com.awesomedialog.blennersilva.awesomedialoglibrary),
 * written for this project from the calls its sources make; it is not the library's code. The real
 * library is not served here.
 */
package com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces;

/**
 * What a dialog button runs when it is pressed.
 */
public interface Closure {

    void exec();
}
