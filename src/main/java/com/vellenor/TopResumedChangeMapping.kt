package com.vellenor

object TopResumedChangeMapping : BaseServiceRef("android.app.servertransaction.TopResumedActivityChangeItem", false)
