package com.nornelix.base.bean

/** A server reply; no caller reads its fields. */
class AppModuleBean
