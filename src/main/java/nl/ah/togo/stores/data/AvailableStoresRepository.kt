/*
 * Serves the list of stores from a JSON file bundled as a raw resource instead of the network.
 * fetchStores reads and parses the file only when the Single is subscribed; toStoreLocations then
 * flattens each location's stores into one list.
 */
package nl.ah.togo.stores.data

import android.content.Context

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import io.reactivex.Single

import java.io.BufferedReader

import nl.ah.togo.R
import nl.ah.togo.stores.response.StoresResponse
import nl.ah.togo.store.model.Store
import nl.ah.togo.store.source.StoreSource

class AvailableStoresRepository(private val context: Context) : StoreSource {

    override fun fetchStores(): Single<List<Store>> {

        // The TypeToken subclass keeps the generic List<StoresResponse> type that erasure would
        // drop, so Gson can build the right elements.
        val type = AvailableStoresType().type

        return Single.create { emitter ->

            try {

                // use closes the reader even when reading throws.
                val json = context.resources.openRawResource(R.raw.available_stores)
                    .bufferedReader()
                    .use(BufferedReader::readText)

                val response = Gson().fromJson<List<StoresResponse>>(json, type)
                val stores = response.toStoreLocations()

                emitter.onSuccess(stores)

            } catch (errorHttpDataPersonalised: Throwable) {
                // tryOnError does not report the error globally if the subscriber has already
                // disposed.
                emitter.tryOnError(errorHttpDataPersonalised)
            }
        }
    }

    private class AvailableStoresType : TypeToken<List<StoresResponse>>()
}

/**
 * Every store carries its parent's location, e.g. two locations with 2 and 3 stores give 5 Stores.
 */
private fun List<StoresResponse>.toStoreLocations(): List<Store> {

    return this.map { response ->

        response.stores.map { store ->
            Store(store.title, store.address, response.location)
        }

    }.flatten()
}
