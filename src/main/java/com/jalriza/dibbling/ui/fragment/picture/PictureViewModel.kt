/*
 * Keeps a private integer LiveData that no code here reads or exposes.
 */
package com.jalriza.dibbling.ui.fragment.picture

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class PictureViewModel : ViewModel() {
    private val _mutable = MutableLiveData<Int>()
}
