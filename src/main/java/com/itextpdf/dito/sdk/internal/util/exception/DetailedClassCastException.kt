package com.itextpdf.dito.sdk.internal.util.exception

class DetailedClassCastException(message: String) : ClassCastException(message)
