/*
 * Implements EntityUpdateSource by returning the wrapped source's Single of entity update times
 * unchanged. The class is open for subclassing.
 */
package app.data.remote

import io.reactivex.Single
import app.data.EntityUpdateSource
import app.data.EntityUpdateTime

open class ProductListDelegate(
    private val awsDataSource: EntityUpdateSource
) : EntityUpdateSource {

    override fun getEntityUpdates(): Single<List<EntityUpdateTime>> = awsDataSource.getEntityUpdates()
}
