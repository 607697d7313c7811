/*
 * Declares the calls the app makes before a user signs in. None of them is a suspend function:
 * each returns its reply object directly and declares IOException for Java callers. Every field of
 * the reply types defaults to null, so callers check each field they need.
 */
package app.application

import app.application.response.ApplicationLoginResponse
import app.application.response.ApplicationUserResponse
import app.application.response.CreateApplicationEmailResponse
import app.application.response.CreateApplicationResponse
import app.application.response.CreateUserResponse
import com.solnotor.mywellness.sdk.android.core.service.application.input.CreateApplicationEmailInput
import com.solnotor.mywellness.sdk.android.core.service.application.input.CreateUserInput
import com.solnotor.mywellness.sdk.android.core.service.application.input.LoginInput
import com.solnotor.mywellness.sdk.android.core.service.application.input.RegisterSocialInput
import com.solnotor.mywellness.sdk.android.core.service.application.input.RequestEmailInput
import java.io.IOException

/**
 * The application-level operations of the core service, made before a user is signed in: sign-in,
 * account creation and the password-recovery e-mail. Each throws when the service refuses.
 */
interface ApplicationRequest {
    /**
     * The reply's token may be null, since every field of ApplicationLoginResponse defaults to
     * null.
     */
    @Throws(IOException::class)
    fun login(input: LoginInput): ApplicationLoginResponse

    /**
     * Unlike createWithEmail, the reply includes a session token.
     */
    @Throws(IOException::class)
    fun createUser(input: CreateUserInput): CreateUserResponse

    /**
     * The reply has a user id and an e-mail but no token, so this call gives no session by itself.
     */
    @Throws(IOException::class)
    fun createWithEmail(input: CreateApplicationEmailInput): CreateApplicationEmailResponse

    /**
     * Returns CreateApplicationResponse, which holds only the e-mail.
     */
    @Throws(IOException::class)
    fun requestEmail(input: RequestEmailInput): CreateApplicationResponse

    /**
     * The reply has the same shape as login's: user id, e-mail and token.
     */
    @Throws(IOException::class)
    fun registerWithSocialProfile(input: RegisterSocialInput): ApplicationUserResponse
}
