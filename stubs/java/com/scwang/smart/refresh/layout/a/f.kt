// Stand-in for obfuscated SmartRefreshLayout v2 names: com.scwang.smart.refresh.layout.a.f and a.f_2 are api.RefreshLayout.
package com.scwang.smart.refresh.layout.a

typealias f = com.scwang.smart.refresh.layout.api.RefreshLayout
typealias f_2 = com.scwang.smart.refresh.layout.api.RefreshLayout
