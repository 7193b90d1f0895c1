/*
 * Lets repositories whose input is Unit call request() with no argument.
 */
@file:JvmName("BaseRepositoryKt")

package com.evtetec.wdpro.locationservices.location_regions.data.repositories.common

suspend fun <O> BaseRepository<Unit, O>.request() = request(Unit)
