package com.nornelix.daqiandy.bean

/** Part of a server response; no caller reads its fields. */
class Referee
