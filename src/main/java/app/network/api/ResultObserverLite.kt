package app.network.api

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import resource.Resource

/**
 * Four-source version of zip, with the same error order and null handling as the three-source one.
 */
fun <X, Y, Z, R, S> zip(
  input1: LiveData<Resource<X>>,
  input2: LiveData<Resource<Y>>,
  input3: LiveData<Resource<Z>>,
  input4: LiveData<Resource<S>>,
  func: (x: X, y: Y, z: Z, s: S) -> R?
): MediatorLiveData<Resource<R>> {
    val mediator = MediatorLiveData<Resource<R>>()

    var data1to2: Resource<X>? = null
    var data2to3: Resource<Y>? = null
    var data3to4: Resource<Z>? = null
    var data4to5: Resource<S>? = null

    fun update() {
        // Any error beats success, and the first failing source in argument order supplies the
        // error, even if a later one failed more recently.
        if (data1to2 is Resource.Error<*> || data2to3 is Resource.Error<*> || data3to4 is Resource.Error<*>|| data4to5 is Resource.Error<*>) {
            // A source has failed, so pass its error on to the mediator.
            if (data1to2 is Resource.Error<*>) {
                // 1st source
                mediator.value = Resource.Error((data1to2 as Resource.Error<*>).error)
            } else if (data2to3 is Resource.Error<*>){
                // 2nd source
                mediator.value = Resource.Error((data2to3 as Resource.Error<*>).error)
            } else if (data3to4 is Resource.Error<*>) {
                // 3rd source
                mediator.value = Resource.Error((data3to4 as Resource.Error<*>).error)
            } else {
                // 4th source
                mediator.value = Resource.Error((data4to5 as Resource.Error<*>).error)
            }
        } else if (data1to2 is Resource.Success<X> &&
                data2to3 is Resource.Success<Y> &&
                data3to4 is Resource.Success<Z> &&
            data4to5 is Resource.Success<S>) {
            // All have successfully returned data, so run the zip function and pass on the output if not null
            func(
                (data1to2 as Resource.Success<X>).data,
                (data2to3 as Resource.Success<Y>).data,
                (data3to4 as Resource.Success<Z>).data,
                (data4to5 as Resource.Success<S>).data
            )?.let {
                // While any source is in neither the Error nor the Success state, nothing is
                // emitted and the mediator keeps its last value.
                mediator.value = Resource.Success(it)
            }
        }
    }

    // Every emission from any source re-evaluates the combined state, so a repeated Success
    // re-runs func.
    mediator.addSource(input1) {
        data1to2 = it
        update()
    }

    mediator.addSource(input2) {
        data2to3 = it
        update()
    }

    mediator.addSource(input3) {
        data3to4 = it
        update()
    }

    mediator.addSource(input4) {
        data4to5 = it
        update()
    }

    return mediator
}

/**
 * Method zip. Zips this source with three more into a [Quadruple].
 * @return [MediatorLiveData]
 * @param input1 [Resource] [Y] The second source
 * @param input2 [Resource] [Z] The third source
 * @param input3 [Resource] [S] The fourth source
 */
fun <X, Y, Z, S> LiveData<Resource<X>>.zip(
  input1: LiveData<Resource<Y>>,
  input2: LiveData<Resource<Z>>,
  input3: LiveData<Resource<S>>
): MediatorLiveData<Resource<Quadruple<X, Y, Z, S>>> {
    // Quadruple is never null, so a value is emitted each time all four sources are Success.
    return zip(this, input1, input2,input3) { data1to2, data2to3, data3to4, data4to5 ->  Quadruple(data1to2, data2to3, data3to4,data4to5) }
}
