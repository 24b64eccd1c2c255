/*
 * Declares an empty ViewModel with no state or members of its own.
 */
package com.jalriza.dibbling.ui.fragment.template

import androidx.lifecycle.ViewModel

class TemplateViewModel : ViewModel()
