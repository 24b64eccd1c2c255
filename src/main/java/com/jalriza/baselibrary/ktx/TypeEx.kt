package com.jalriza.baselibrary.ktx

const val TYPE_50 = 50

const val TYPE_8981 = 8981 //获取色区列表

const val TYPE_8982 = 8982 //获取文件列表

const val TYPE_8983 = 8983 //获取媒体列表

const val TYPE_8984 = 8984 //小播放测试

const val TYPE_8985 = 8985 //关闭

const val TYPE_8986 = 8986 //获取分辨列表
