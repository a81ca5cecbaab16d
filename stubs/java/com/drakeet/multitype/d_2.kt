// Stand-in for an obfuscated MultiType name: com.drakeet.multitype.d_2 is MultiType 4's ItemViewDelegate.
package com.drakeet.multitype

typealias d_2<T, VH> = ItemViewDelegate<T, VH>
