package app.misc

import client.BaseService

/**
 * Implements BaseService without declaring any members of its own.
 */
class NoOpDelegate : BaseService
