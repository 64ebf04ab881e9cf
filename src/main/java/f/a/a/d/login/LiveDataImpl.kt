/*
 * Makes setValue public so code outside the class can push filtered values.
 */
package f.a.a.d.login

/**
 * Basic implementation of FilteredLiveData.
 */
class LiveDataImpl<T> : FilteredLiveData<T> {

    constructor() : super()
    constructor(value: T?) : super(value)

    public override fun setValue(value: T?) {
        super.setValue(value)
    }
}
