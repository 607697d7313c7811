/*
 * Turns server replies, either Retrofit responses or ApiWrapper objects, into ApiResult success or
 * error values, and maps or combines those results. For a Retrofit response with a successful
 * status, the converters save any token found in the body, then choose success or error from the
 * body's error list. For a failed status, they pass the raw error body to parseErrorResponse,
 * which tries three JSON shapes in turn. persistServerMessage is the one place that writes the
 * token.
 */
package app.network.api

import auth.AccountUtils
import android.content.Context
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.solnotor.mywellness.sdk.android.apis.model.BaseResponse
import com.solnotor.mywellness.sdk.android.apis.model.ErrorResponse
import com.solnotor.mywellness.sdk.android.apis.model.NewErrorResponse
import java.io.Reader
import resource.ApiError
import resource.ApiResult
import resource.ApiSuccess
import retrofit2.HttpException
import retrofit2.Response
import token.TokenRefreshManager
import wrapper.ApiWrapper

/**
 * Success needs both a null or empty error list and non-null data; for example, data that comes
 * with one error still gives an ApiError.
 */
fun <T> ApiWrapper<T>.toApiResponse(): ApiResult<T> {
    return if (errors.isNullOrEmpty() && data != null) {
        ApiSuccess(data = this.data)
    } else {
        // The message comes from the first error and is empty when there is none, as when data is
        // null and the list is empty.
        ApiError(message = errors.firstOrNull()?.message ?: "", errors = errors)
    }
}

/**
 * Converts a Retrofit response into an [ApiResult]; on failure the error body is parsed.
 */
fun <T> Response<T>.toApiResponseFromRetrofit(context: Context? = null): ApiResult<T> {
    if (isSuccessful) {
        val body = body()
        // The token is saved before the errors are checked, so a 2xx body that lists errors can
        // still replace the stored token.
        persistServerMessage((body as? BaseResponse<*>)?.token, context)
        return body?.let {
            // A body that is not a BaseResponse counts as success, because the safe cast yields
            // null and isNullOrEmpty is true for null; data is not checked here, unlike in
            // toApiResponseFromBody.
            if ((it as? BaseResponse<*>)?.errors.isNullOrEmpty()) {
                ApiSuccess(it)
            } else {
                it as BaseResponse<*>
                ApiError(
                    message = it.errors?.firstOrNull()?.errorMessage ?: "",
                    errors = it.errors
                )
            }
        } ?: ApiError()
    } else {
        val errorBody = errorBody()!!
        return errorBody.charStream().parseErrorResponse(throwable = HttpException(this))
    }
}

/** The same conversion as [toApiResponseFromRetrofit], under the name the services call. */
fun <T> Response<T>.toApiResponse(context: Context? = null): ApiResult<T> = toApiResponseFromRetrofit(context)

/**
 * Converts a Retrofit response wrapping a [BaseResponse] into an [ApiResult] of its data.
 */
fun <T> Response<BaseResponse<T>>.toApiResponseFromBody(context: Context? = null): ApiResult<T> {
    if (isSuccessful) {
        val body = body()
        persistServerMessage(body?.token, context)
        return body?.let {
            // Here a null data field also gives an error, even when no errors are listed.
            if (it.errors.isNullOrEmpty() && it.data != null) {
                ApiSuccess(it.data!!)
            } else {
                ApiError(
                    message = it.errors?.firstOrNull()?.errorMessage ?: "",
                    errors = it.errors
                )
            }
        } ?: ApiError()
    } else {
        val errorBody = errorBody()!!
        return errorBody.charStream().parseErrorResponse(throwable = HttpException(this))
    }
}

/**
 * Errors are rebuilt with the same message and list so that they take the new type, and transform
 * runs only on success; any other ApiResult subtype becomes an error whose message names the
 * value.
 */
inline fun <T, R> ApiResult<T>.mapApiResponse(transform: (value: T) -> R): ApiResult<R> {
    return when (this) {
        is ApiError -> ApiError(message = message, errors = errors)
        is ApiSuccess -> ApiSuccess(transform(data))
        else -> ApiError("ApiResponse conversion not valid: $this")
    }
}

inline fun <T, R> ApiWrapper<T>.mapApiResult(transform: (value: T) -> R): ApiResult<R> {
    return if (errors.isNullOrEmpty() && data != null) {
        ApiSuccess(data = transform(this.data))
    } else {
        ApiError(
            message = errors.firstOrNull()?.message ?: "",
            errors = errors
        )
    }
}

/**
 * Follows the same path as toApiResponseFromBody, except that transform is applied to the data
 * before it is wrapped as a success.
 */
fun <T, R> Response<BaseResponse<T>>.mapRetrofitBody(
    context: Context? = null,
    transform: (value: T) -> R
): ApiResult<R> {
    if (isSuccessful) {
        val body = body()
        persistServerMessage(body?.token, context)
        return body?.let {
            if (it.errors.isNullOrEmpty() && it.data != null) {
                ApiSuccess(transform(it.data!!))
            } else {
                ApiError(
                    message = it.errors?.firstOrNull()?.errorMessage ?: "",
                    errors = it.errors
                )
            }
        } ?: ApiError()
    } else {
        val errorBody = errorBody()!!
        return errorBody.charStream().parseErrorResponse(throwable = HttpException(this))
    }
}

inline fun <X, Y, Z> combineResponses(
    respX: ApiResult<X>,
    respY: ApiResult<Y>,
    predicate: (r1: ApiResult<X>, r2: ApiResult<Y>) -> Boolean = { r1, r2 ->
        r1 is ApiSuccess<*> && r2 is ApiSuccess<*>
    },
    result: (x: X, y: Y) -> Z
): ApiResult<Z> {
    return when {
        // Both inputs are cast to ApiSuccess when the predicate holds, so a custom predicate must
        // return true only when both are ApiSuccess, or a ClassCastException is thrown.
        predicate(respX, respY) -> {
            ApiResult.success(
                result(
                    (respX as ApiSuccess<X>).data,
                    (respY as ApiSuccess<Y>).data
                )
            )
        }
        else -> {
            // The failed result carries a bare Exception, not the message or errors of either
            // input.
            ApiResult.error(Exception())
        }
    }
}

/**
 * Parses an error body, trying the list format first, then [ErrorResponse], then [BaseResponse].
 */
private fun <T> Reader.parseErrorResponse(context: Context? = null, throwable: Throwable? = null): ApiError<T> {
    return try {
        // The stream is read once into a string, which each of the three parse attempts below
        // reuses.
        val jsonString = this.readText()
        val moshi =
            Moshi.Builder().add(com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory()).build()
        // Each attempt turns a parse failure into null, so the next format is tried.
        val newErrorsList = try {
            val type = Types.newParameterizedType(List::class.java, NewErrorResponse::class.java)
            moshi.adapter<List<NewErrorResponse>?>(type)
                .fromJson(jsonString)
        } catch (e: Exception) {
            null
        }
        // Any JSON array of NewErrorResponse wins, even an empty one, which gives an empty
        // message.
        if (newErrorsList != null) {
            ApiError(
                message = newErrorsList.firstOrNull()?.errorMessage ?: "",
                errors = newErrorsList,
                throwable = throwable
            )
        } else {
            val error = try {
                moshi.adapter(ErrorResponse::class.java)
                    .fromJson(jsonString)
            } catch (e: Exception) {
                null
            }
            // An ErrorResponse is used only when its message has text, and it is passed as the
            // errors value itself.
            if (!error?.message.isNullOrBlank()) {
                ApiError(message = error?.message ?: "", errors = error, throwable)
            } else {
                val parsedBody = try {
                    val type = object : com.google.gson.reflect.TypeToken<BaseResponse<String>>() {}.type
                    moshi.adapter<BaseResponse<String>>(type)
                        .fromJson(jsonString)
                } catch (e: Exception) {
                    null
                }
                // No caller in this file passes a context, so the token is saved through
                // TokenRefreshManager's context, if it holds one.
                persistServerMessage(parsedBody?.token, context)
                ApiError(
                    message = parsedBody?.errors?.firstOrNull()?.errorMessage ?: "",
                    errors = parsedBody?.errors,
                    throwable = throwable
                )
            }
        }
    } catch (e: Exception) {
        // A read failure, or any other exception that reaches here, still gives an error that
        // keeps the original throwable.
        ApiError(message = "", throwable = throwable)
    }
}

/**
 * Does nothing for a null or blank token or with no context (the caller's, else the one
 * TokenRefreshManager.initSoftRefresh keeps); otherwise overwrites the stored
 * token of the current account.
 */
private fun persistServerMessage(token: String?, callerContext: Context?) {
    val context = callerContext ?: TokenRefreshManager.refreshContext()
    if (!token.isNullOrBlank() && context != null) {
        val account = AccountUtils.getAccount(context)
        AccountUtils.updateToken(context, account, token)
    }
}

/** The same as [ApiWrapper.toApiResponse], for a wrapper passed as argument. */
@JvmName("toApiResponseOf")
fun <T> toApiResponse(response: ApiWrapper<T>): ApiResult<T> = response.toApiResponse()

/** The same as [mapRetrofitBody], with the conversion named mapper. */
fun <T, R> Response<BaseResponse<T>>.mapApiResponseFromBaseResponse(
    context: Context? = null,
    mapper: (value: T) -> R
): ApiResult<R> = mapRetrofitBody(context, mapper)
