/*
 * Shares one CacheableResourceLoader wrapping a StringToListMapResourceLoader across the module.
 */
package com.itextpdf.dito.sdk.internal

internal val CACHEABLE_STRING_TO_LIST_MAP_RESOURCE_LOADER = CacheableResourceLoader(StringToListMapResourceLoader())
