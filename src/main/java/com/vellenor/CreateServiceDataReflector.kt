package com.vellenor

import android.content.pm.ServiceInfo

object CreateServiceDataReflector : BaseServiceRef("android.app.ActivityThread\$CreateServiceData", false) {
    val infoField: FieldAccessor2<ServiceInfo>? = reflect.findField("info")
}
