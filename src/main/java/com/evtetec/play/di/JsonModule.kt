package com.evtetec.play.di

/**
 * One of DaggerAppComponent's modules: its bindings are built by the providers it is handed to.
 */
class JsonModule
