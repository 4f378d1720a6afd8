/*
 * Checks that MapWorkerFactory builds a worker only through a creator registered for its class,
 * looked up by the class name WorkManager passes. factory() registers one creator for NoteWorker,
 * which returns success on any run. A class name with no registered creator gets null.
 */
package app.worker;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import javax.inject.Provider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** WorkManager asks the app's factory for a worker by class name; registered creators build it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MapWorkerFactoryTest {

  public static class NoteWorker extends Worker {
    /**
     * The (Context, WorkerParameters) constructor matches the creator shape, so NoteWorker::new
     * serves as a creator.
     */
    public NoteWorker(Context context, WorkerParameters params) { super(context, params); }
    @Override public Result doWork() { return Result.success(); }
  }

  /**
   * A hand-built WorkerParameters with a random id, empty input and an executor that runs tasks on
   * the calling thread; nothing here runs the worker through WorkManager.
   */
  private final WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY,
      Collections.emptyList(), new WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run,
      kotlinx.coroutines.Dispatchers.getDefault(), null, null, null, null);

  private MapWorkerFactory factory() {
    Map<Class<? extends ListenableWorker>, Provider<MapWorkerFactory.WorkerCreator>> creators = new HashMap<>();
    // The Provider hands out a creator that calls NoteWorker's constructor.
    creators.put(NoteWorker.class, () -> NoteWorker::new);
    return new MapWorkerFactory(creators);
  }

  @Test
  public void registeredWorkerIsBuiltByItsCreator() {
    // The lookup key is the fully qualified class name, as WorkManager gives it.
    ListenableWorker worker = factory().createWorker(RuntimeEnvironment.getApplication(),
        NoteWorker.class.getName(), params);
    assertTrue(worker instanceof NoteWorker);
    assertTrue(((NoteWorker) worker).doWork() instanceof ListenableWorker.Result.Success);
  }

  @Test
  public void unknownOrUnregisteredClassIsDeclined() {
    Context app = RuntimeEnvironment.getApplication();
    // Returning null lets WorkManager fall back to its default way of building the worker.
    assertNull(factory().createWorker(app, "no.such.Worker", params));
  }
}
