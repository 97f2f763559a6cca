/*
 * Root Dagger component that injects ToGoApplication from the Android injection, activity and app
 * modules. Its builder accepts an explicit AppModule instance.
 */
package nl.ah.togo.presentation

import dagger.Component
import dagger.android.AndroidInjectionModule
import dagger.android.AndroidInjector

@Component(modules = [AndroidInjectionModule::class, ActivityModule::class, AppModule::class])
interface ToGoComponent : AndroidInjector<ToGoApplication> {

    @Component.Builder
    abstract class Builder: AndroidInjector.Builder<ToGoApplication>() {
        abstract fun module(appModule: AppModule): Builder
    }
}
