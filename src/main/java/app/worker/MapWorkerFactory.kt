package app.worker

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import javax.inject.Provider

/**
 * Returning null here or below makes this factory decline the worker, leaving WorkManager to
 * create it another way.
 */
class MapWorkerFactory(
    private val workerFactories: Map<Class<out ListenableWorker>, Provider<WorkerCreator>>
) : WorkerFactory() {

    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? {
        // Old worker class names are mapped to their current class names before loading
        val workerClass = try {
            // An unmapped name is loaded unchanged, so workers still queued under a renamed class
            // can be loaded under the new name.
            Class.forName(ClassNameMapper.mapClassName(workerClassName))
        } catch (e: ClassNotFoundException) {
            return null
        }

        // Find the first registered worker class assignable to the requested class
        val entry = workerFactories.entries.find { (key, _) ->
            workerClass.isAssignableFrom(key)
        }

        // If found, use the corresponding WorkerCreator to create the worker
        return entry?.value?.get()?.createWorker(appContext, workerParameters)
    }

    // Creates a worker of one specific type
    interface WorkerCreator {
        fun createWorker(context: Context, workerParameters: WorkerParameters): ListenableWorker
    }

    // Maps old worker class names to the current worker class names
    object ClassNameMapper {
        private val mappings = listOf(
            Pair(
                "nl.obrorex.eurail.service.scheduler.ScheduleNotificationWorker",
                "nl.obrorex.eurail.service.scheduler.getonline.ScheduleNotificationWorker"
            )
        )

        fun mapClassName(className: String): String {
            // Names without a mapping pass through as they are.
            return mappings.find { it.first == className }?.second ?: className
        }
    }
}
