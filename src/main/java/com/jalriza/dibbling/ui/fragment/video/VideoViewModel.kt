/*
 * Holds no state; VideoFragment obtains a fragment-scoped instance through ViewModelProvider.
 */
package com.jalriza.dibbling.ui.fragment.video

import androidx.lifecycle.ViewModel

class VideoViewModel : ViewModel() {

}
