package app.misc

import client.AudioStoreClient as Delegate

/**
 * Implements Delegate without declaring any members of its own.
 */
class NoOpDelegate : Delegate
