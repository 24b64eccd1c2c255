package com.jalriza.dibbling.di

import android.content.Context
import android.widget.ArrayAdapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager

import com.jalriza.baselibrary.AppExecutors
import com.jalriza.baselibrary.bean.ScreenBean
import com.jalriza.baselibrary.repository.impl.RepositoryImpl
import com.jalriza.dibbling.R
import com.jalriza.dibbling.adapter.TabPagerAdapter
import com.jalriza.dibbling.ui.activity.DibblingViewModel
import com.jalriza.dibbling.ui.fragment.picture.PictureFragment
import com.jalriza.dibbling.ui.fragment.picture.PictureViewModel
import com.jalriza.dibbling.ui.fragment.template.TemplateFragment
import com.jalriza.dibbling.ui.fragment.template.TemplateViewModel
import com.jalriza.dibbling.ui.fragment.video.VideoFragment
import com.jalriza.dibbling.ui.fragment.video.VideoViewModel

import kotlinx.coroutines.MainScope

import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module


/**
 * override = true lets these definitions replace ones already loaded under the same types. The
 * context must be a FragmentActivity, or the adapter factory throws ClassCastException. Within
 * one module Koin takes one definition per type: a Job list single, keyed List like the fragment
 * list below, made loading fail (nothing injected it).
 */
fun dibblingModule(context: Context, screenBean: ScreenBean) = module(override = true) {

    viewModel { DibblingViewModel(RepositoryImpl(get<AppExecutors>()), screenBean) }

    viewModel { PictureViewModel() }

    viewModel { TemplateViewModel() }

    viewModel { VideoViewModel() }

    single { MainScope() }

    single { PictureFragment() }

    single { TemplateFragment() }

    single { VideoFragment() }

    // Order is picture, video, template, not the order declared above; the entries are the same
    // single instances.
    single { mutableListOf<Fragment>(get<PictureFragment>(),get<VideoFragment>(),get<TemplateFragment>()) }

    // A factory gives a new manager on each get, since one LayoutManager can serve only one
    // RecyclerView.
    factory { GridLayoutManager(androidContext(), 3) }

    // The fragment manager comes from the activity passed in, not from the application context
    factory { TabPagerAdapter(get(), androidContext(), (context as FragmentActivity).supportFragmentManager) }

    factory {
        ArrayAdapter(androidContext(),
            R.layout.module_dibbling_spinner,
            androidContext().resources.getStringArray(R.array.module_dibbling_play_edit))
            .apply { setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item) }
    }


}
