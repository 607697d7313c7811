package app.base

import androidx.appcompat.app.AppCompatActivity

/**
 * The base of the login library's screens (the card swipe of the account merge). Unlike
 * app.activity.BaseActivity it does not follow the sign-in state: these screens run while the
 * user is signing in.
 */
abstract class BaseActivity : AppCompatActivity()
