package app.misc

import app.delegate.Delegate

/**
 * Implements Delegate without declaring any members of its own.
 */
class NoOpDelegate : Delegate
