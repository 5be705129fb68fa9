package fr.lorlerex.reefdb.ui.swing.action;

import fr.lorlerex.reefdb.ui.swing.ReefDbUIContext;
import fr.lorlerex.reefdb.ui.swing.util.AbstractReefDbUIHandler;
import fr.lorlerex.reefdb.ui.swing.util.ReefDbUI;
import fr.lorlerex.reefdb.ui.swing.util.ReefDbUIUtil;

import java.awt.Component;
import java.lang.reflect.Constructor;

import javax.swing.SwingWorker;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * An action of a screen, run from a button that names its class in the client property
 * {@code applicationAction} (or {@code applicationWorkerAction}): {@link #prepareAction()} may
 * refuse, {@link #doAction()} does the work, {@link #postSuccessAction()} updates the screen.
 *
 * @param <M>  the screen's model type
 * @param <UI> the screen type
 * @param <H>  the screen's handler type
 */
public abstract class AbstractReefDbAction<M, UI extends ReefDbUI<M, ?>, H extends AbstractReefDbUIHandler<M, UI>> {

    private static final Log LOG = LogFactory.getLog(AbstractReefDbAction.class);

    private final H handler;

    protected AbstractReefDbAction(H handler) {
        this.handler = handler;
    }

    /**
     * Creates the action of the given class for the handler: the class has a constructor taking
     * the handler.
     */
    public static AbstractReefDbAction<?, ?, ?> newAction(Class<?> actionClass, AbstractReefDbUIHandler<?, ?> handler) {
        // Takes the first public one-argument constructor whose parameter type accepts the
        // handler. Only public constructors are seen.
        for (Constructor<?> constructor : actionClass.getConstructors()) {
            if (constructor.getParameterCount() == 1 && constructor.getParameterTypes()[0].isInstance(handler)) {
                try {
                    return (AbstractReefDbAction<?, ?, ?>) constructor.newInstance(handler);
                } catch (ReflectiveOperationException e) {
                    // A failure inside the constructor also ends up here, wrapped as the cause.
                    throw new IllegalStateException("Could not create action " + actionClass.getName(), e);
                }
            }
        }
        // No public single-argument constructor accepts this handler's type.
        throw new IllegalArgumentException(actionClass.getName() + " takes no " + handler.getClass().getName());
    }

    /** @return false to cancel the action (nothing is done) */
    public boolean prepareAction() throws Exception {
        // Accepts by default; subclasses override it to ask the user or check the model first.
        return true;
    }

    public abstract void doAction() throws Exception;

    public void postSuccessAction() {
    }

    /** Shows the error; the screen stays as it was. */
    public void postFailedAction(Throwable error) {
        LOG.error(error.getMessage(), error);
        // A null message is passed on as the text "null". The cast requires the screen to be a
        // Component.
        ReefDbUIUtil.showErrorMessage((Component) getUI(), String.valueOf(error.getMessage()));
    }

    /**
     * Runs the action on the calling (event) thread.
     *
     * @return true when the action ran through without error
     */
    public boolean execute() {
        // An exception from prepareAction is handled like one from doAction. postSuccessAction
        // runs outside the try, so an exception there reaches the caller instead of
        // postFailedAction.
        try {
            if (!prepareAction()) {
                return false;
            }
            doAction();
        } catch (Exception e) {
            postFailedAction(e);
            return false;
        }
        postSuccessAction();
        return true;
    }

    /** Runs {@link #doAction()} in a background thread; the rest runs on the event thread. */
    public void executeInBackground() {
        try {
            // prepareAction still runs on the calling thread, so it can open dialogs before the
            // worker starts.
            if (!prepareAction()) {
                return;
            }
        } catch (Exception e) {
            postFailedAction(e);
            return;
        }
        // execute returns at once; the caller does not wait for the action to finish.
        new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                // Runs off the event thread, so doAction must not touch Swing components here.
                doAction();
                return null;
            }

            @Override
            protected void done() {
                try {
                    get();
                    postSuccessAction();
                } catch (Exception e) {
                    // The wrapped cause is shown, not the wrapper; an exception without a cause is
                    // shown itself.
                    postFailedAction(e.getCause() != null ? e.getCause() : e);
                }
            }
        }.execute();
    }

    public H getHandler() {
        return handler;
    }

    public M getModel() {
        return handler.getModel();
    }

    public UI getUI() {
        return handler.getUI();
    }

    public ReefDbUIContext getContext() {
        return handler.getContext();
    }
}
