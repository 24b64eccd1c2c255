/*
 * Base fragment that inflates its binding in onCreateView, runs initView then initData, and
 * returns the root view. It clears the binding in onDestroyView. Its ViewModel is fetched from
 * Koin on first access.
 */
package com.jalriza.baselibrary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import org.koin.android.ext.android.getKoin
import timber.log.Timber
import java.lang.reflect.ParameterizedType

abstract class BaseFragment<T : ViewBinding, VM : ViewModel> : Fragment(), Injectable {

    private var _viewBinding: T? = null

    /** The subclass's VM type argument is looked up, as inject can only take a reified type. */
    protected val vm: VM by lazy {
        // Index 1 is VM. The cast needs the direct superclass to be BaseFragment with concrete
        // type arguments.
        getKoin().get<VM>(((javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[1] as Class<*>).kotlin)
    }

    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    val binding: T
        get() = _viewBinding!!

    abstract fun obtainViewBinding(inflater: LayoutInflater, container: ViewGroup?): T

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _viewBinding = obtainViewBinding(inflater,container)
        Timber.d("TAG:onCreateView")
        // These run before the root is returned, so the view is not attached yet.
        initView()
        initData()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Nulling lets the view tree be released while the fragment instance lives on.
        _viewBinding = null
    }
}
