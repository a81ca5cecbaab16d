// Stand-in for the maker's BC-page library: obfuscated name oms.mmc.bcpage.a.AdBlockConfig of oms.mmc.bcpage.config.AdBlockConfig.
package oms.mmc.bcpage.a

typealias AdBlockConfig = oms.mmc.bcpage.config.AdBlockConfig
