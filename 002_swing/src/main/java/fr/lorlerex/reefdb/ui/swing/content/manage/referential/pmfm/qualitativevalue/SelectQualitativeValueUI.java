package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.qualitativevalue;

import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedBeanDoubleList;
import fr.lorlerex.reefdb.dto.referential.pmfm.QualitativeValueDTO;
import fr.lorlerex.reefdb.ui.swing.ReefDbUIContext;
import fr.lorlerex.reefdb.ui.swing.util.ReefDbUI;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GraphicsConfiguration;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

import jaxx.runtime.JAXXBinding;
import jaxx.runtime.JAXXContext;
import jaxx.runtime.JAXXObject;
import jaxx.runtime.JAXXObjectDescriptor;
import jaxx.runtime.JAXXUtil;
import jaxx.runtime.SwingUtil;
import jaxx.runtime.binding.DefaultJAXXBinding;
import jaxx.runtime.context.DefaultJAXXContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.i18n.I18n;

public class SelectQualitativeValueUI extends JDialog implements ReefDbUI<SelectQualitativeValueUIModel, SelectQualitativeValueUIHandler>, JAXXObject {
    private static final long serialVersionUID = 1L;
    private static final Log log = LogFactory.getLog(SelectQualitativeValueUI.class);
    public static final String BINDING_ACTION_VALIDATE_ENABLED = "actionValidate.enabled";
    public static final String BINDING_ASSOCIATED_QUALITATIVE_VALUES_DOUBLE_LIST_ENABLED = "associatedQualitativeValuesDoubleList.enabled";
    /**
     * Compressed descriptor text consumed by $getJAXXObjectDescriptor; it is kept as an opaque
     * string.
     */
    private static final String $jaxxObjectDescriptor = "H4sIAAAAAAAAAL1VTW8bRRgeu3YSO21om9RK1SIaaCV6GbeqEEhBUJoPkcqBtgmowhfGO2N7qtmZ6cxssgEV8RP4CXDngsSNE+LAmQMXxF9AiANXxDu7m107Xsc5NVLW3ved93m/5nn8/V+obg1ae0biGJtIOh4y/PCDp08/7j1jgdtkNjBcO2VQ+lepomoXLdLcbh16o9vx4e0svL2hQq0kkyPR6x3UtO5IMDtkzDn06nhEYG17L3evxzoyx6h5UWWo3/7zd/Ub+vV3VYRiDdXNQys3ZkUVndQ6qMqpQ5ch0wFpCyIHUIbhcgD1XvC2DUGs/YiE7Dn6Cs130JwmBsAcev3sLScYSXysHVq1TMBgH0dEcEccP2CfEhGxT3Ycon2Ded+wkBlsGOvTHo44todQDw6UdACPQyLJgIG7z3whnAisw36Inxd4Bx4P701Jo3VSy5xD9VBRJhziLyPtrs9V5L4FI1EBJ47Rk2ftpop6gnW4hTFvjNQGuajhA3ZvtLxs7LjHiMRbMRRLGX0ALwWKT9nIMy/cfPiISCbuwNr9huMMKrWWn73r31f843LuO08Cx5XcIDLwQ1wew3oQOaekP3klD1hKA6BHTqFvb72anTDo2tilBTrggg7Ffa10Ud1EYIZr1J1k0BNwpdxZPcEdD5h4/2st//7Tnz9uHxOmAbmvlB4d4TtcZG2UZsZxn/qVlC2R46K9S/R6F1CSrSdicL2ksL3MDcVBvks+HPtw/CGxQ4Coz//x8y+tz387h6rbqCkUodvEn99BDTc0MAUlaKzfv59UdP5wAZ4XPdsdava5cMwQWDVc6D4RFj4vQMDhJguUIQDiUM2ZCMwtb05LeaR0pLekD6O5v+H9T5j1+pSZlod8MBTw77aTPPssLpw1f+ccmv8y4dEL+MaOEVdSG+Z2i8LdBuObt1/EsJjrJYvJp9Nr/Prv8t4P94+XU4FhXZ16vFhQ/TM0x6XgkiV6lklVqX4tassiqgpJKhMpBDK1NM6hjLlryfPWxCbOwfRgT/yLdBHZgOqOO/+6lqlKdomORlUjpXwqRkRkoXHk07yVjMB/exudopt6Rm014Cq/+47clSxUkgfw45PVA+oBFhwkFMZh7m+mTN3x4ofmgozhNZcsf6Us2KFFp5TY53p/+qGyrsZUZFYn9YlOXhvPc5Bpy9ReSBAw7fJeWuXhJ7uZemzmhZ9s+IQKzmq5AkULcqRAT9HSuxBBbvS4pCCy702gV/yzeQbEBU/c/SOdkIKW41yciePNwSkIrTNUUuNB+jMxBWP1TFWYUxCuAcL/l2Vf4+QJAAA=";

    public SelectQualitativeValueUI(ReefDbUIContext context) {
        // The dialog is owned by the application's main UI, which keeps it above that window and
        // lets it close along with it.
        super(context.getMainUI());
        // Stores the application context on this dialog before $initialize(), so the handler's
        // beforeInit/afterInit can already read it.
        ApplicationUIUtil.setApplicationContext(this, context);
        $initialize();
    }

    /**
     * Field required by JAXX
     */
    protected List<Object> $activeBindings = new ArrayList<Object>();
    /**
     * Field required by JAXX
     */
    protected Map<String, Object> $bindingSources = new HashMap<String, Object>();
    /**
     * Field required by JAXX
     */
    protected final Map<String, JAXXBinding> $bindings = new TreeMap<String, JAXXBinding>();
    /**
     * Field required by JAXX
     */
    protected Map<String, Object> $objectMap = new HashMap<String, Object>();
    /**
     * Field required by JAXX
     */
    protected Map<?, ?> $previousValues = new HashMap<Object, Object>();
    /**
     * Field required by JAXX
     */
    private boolean allComponentsCreated;
    /**
     * Field required by JAXX
     */
    protected final JAXXContext delegateContext = new DefaultJAXXContext();
    /**
     * <p/>
     * Constructor of UI SelectQualitativeValueUI.
     */
    public SelectQualitativeValueUI() {
        super();
        $initialize();
    }

    /**
     * <p/>
     * Constructor of UI SelectQualitativeValueUI.
     *
     * @param parentContext the parent context to use
     */
    public SelectQualitativeValueUI(JAXXContext parentContext) {
        // Links this dialog's delegate context to the parent context before $initialize(), so
        // createModel() can find the model there; calling initContext after $initialize() would
        // leave the model null.
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    /**
     * <p/>
     * Constructor of UI SelectQualitativeValueUI.
     *
     * @param owner the owner of the created dialog
     */
    public SelectQualitativeValueUI(Frame owner) {
        super(owner);
        $initialize();
    }

    /**
     * <p/>
     * Constructor of UI SelectQualitativeValueUI.
     *
     * @param parentContext the parent context to use
     * @param owner         the owner of the created dialog
     */
    public SelectQualitativeValueUI(JAXXContext parentContext, Frame owner) {
        super(owner);
        // Same order as in the single-argument context constructor: the context has to be
        // initialized before $initialize() looks up the model.
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    /**
     * <p/>
     * Constructor of UI SelectQualitativeValueUI.
     *
     * @param owner the owner of the created dialog
     * @param modal the modal state of the created dialog
     */
    public SelectQualitativeValueUI(Frame owner, boolean modal) {
        super(owner, modal);
        $initialize();
    }

    /**
     * <p/>
     * Constructor of UI SelectQualitativeValueUI.
     *
     * @param parentContext the parent context to use
     * @param owner         the owner of the created dialog
     * @param modal         the modal state of the created dialog
     */
    public SelectQualitativeValueUI(JAXXContext parentContext, Frame owner,
                                    boolean modal) {
        super(owner, modal);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    /**
     * <p/>
     * Constructor of UI SelectQualitativeValueUI.
     *
     * @param owner the owner of the created dialog
     * @param title the title of the created dialog
     */
    public SelectQualitativeValueUI(Frame owner, String title) {
        super(owner, title);
        $initialize();
    }

    /**
     * <p/>
     * Constructor of UI SelectQualitativeValueUI.
     *
     * @param parentContext the parent context to use
     * @param owner         the owner of the created dialog
     * @param title         the title of the created dialog
     */
    public SelectQualitativeValueUI(JAXXContext parentContext, Frame owner,
                                    String title) {
        super(owner, title);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    /**
     * <p/>
     * Constructor of UI SelectQualitativeValueUI.
     *
     * @param owner the owner of the created dialog
     * @param title the title of the created dialog
     * @param modal the modal state of the created dialog
     */
    public SelectQualitativeValueUI(Frame owner, String title, boolean modal) {
        super(owner, title, modal);
        $initialize();
    }

    /**
     * <p/>
     * Constructor of UI SelectQualitativeValueUI.
     *
     * @param parentContext the parent context to use
     * @param owner         the owner of the created dialog
     * @param title         the title of the created dialog
     * @param modal         the modal state of the created dialog
     */
    public SelectQualitativeValueUI(JAXXContext parentContext, Frame owner,
                                    String title, boolean modal) {
        super(owner, title, modal);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    /**
     * <p/>
     * Constructor of UI SelectQualitativeValueUI.
     *
     * @param owner the owner of the created dialog
     * @param title the title of the created dialog
     * @param modal the modal state of the created dialog
     * @param gc    the graphic configuration of the created dialog
     */
    public SelectQualitativeValueUI(Frame owner, String title, boolean modal,
                                    GraphicsConfiguration gc) {
        super(owner, title, modal, gc);
        $initialize();
    }

    /**
     * <p/>
     * Constructor of UI SelectQualitativeValueUI.
     *
     * @param parentContext      the parent context to use
     * @param owner              the owner of the created dialog
     * @param title              the title of the created dialog
     * @param modal              the modal state of the created dialog
     * @param gc                 the graphic configuration of the created dialog
     */
    public SelectQualitativeValueUI(JAXXContext parentContext, Frame owner,
                                    String title, boolean modal, GraphicsConfiguration gc) {
        super(owner, title, modal, gc);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    /**
     * <p/>
     * Constructor of UI SelectQualitativeValueUI.
     *
     * @param owner the owner of the created dialog
     */
    public SelectQualitativeValueUI(Dialog owner) {
        super(owner);
        $initialize();
    }

    /**
     * <p/>
     * Constructor of UI SelectQualitativeValueUI.
     *
     * @param parentContext the parent context to use
     * @param owner         the owner of the created dialog
     */
    public SelectQualitativeValueUI(JAXXContext parentContext, Dialog owner) {
        super(owner);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    /**
     * <p/>
     * Constructor of UI SelectQualitativeValueUI.
     *
     * @param owner the owner of the created dialog
     * @param modal the modal state of the created dialog
     */
    public SelectQualitativeValueUI(Dialog owner, boolean modal) {
        super(owner, modal);
        $initialize();
    }

    /**
     * <p/>
     * Constructor of UI SelectQualitativeValueUI.
     *
     * @param parentContext the parent context to use
     * @param owner         the owner of the created dialog
     * @param modal         the modal state of the created dialog
     */
    public SelectQualitativeValueUI(JAXXContext parentContext, Dialog owner,
                                    boolean modal) {
        super(owner, modal);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    /**
     * <p/>
     * Constructor of UI SelectQualitativeValueUI.
     *
     * @param owner the owner of the created dialog
     * @param title the title of the created dialog
     */
    public SelectQualitativeValueUI(Dialog owner, String title) {
        super(owner, title);
        $initialize();
    }

    /**
     * <p/>
     * Constructor of UI SelectQualitativeValueUI.
     *
     * @param parentContext the parent context to use
     * @param owner         the owner of the created dialog
     * @param title         the title of the created dialog
     */
    public SelectQualitativeValueUI(JAXXContext parentContext, Dialog owner,
                                    String title) {
        super(owner, title);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    /**
     * <p/>
     * Constructor of UI SelectQualitativeValueUI.
     *
     * @param owner the owner of the created dialog
     * @param title the title of the created dialog
     * @param modal the modal state of the created dialog
     */
    public SelectQualitativeValueUI(Dialog owner, String title, boolean modal) {
        super(owner, title, modal);
        $initialize();
    }

    /**
     * <p/>
     * Constructor of UI SelectQualitativeValueUI.
     *
     * @param parentContext the parent context to use
     * @param owner         the owner of the created dialog
     * @param title         the title of the created dialog
     * @param modal         the modal state of the created dialog
     */
    public SelectQualitativeValueUI(JAXXContext parentContext, Dialog owner,
                                    String title, boolean modal) {
        super(owner, title, modal);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    /**
     * <p/>
     * Constructor of UI SelectQualitativeValueUI.
     *
     * @param owner the owner of the created dialog
     * @param title the title of the created dialog
     * @param modal the modal state of the created dialog
     * @param gc    the graphic configuration of the created dialog
     */
    public SelectQualitativeValueUI(Dialog owner, String title, boolean modal,
                                    GraphicsConfiguration gc) {
        super(owner, title, modal, gc);
        $initialize();
    }

    /**
     * <p/>
     * Constructor of UI SelectQualitativeValueUI.
     *
     * @param parentContext      the parent context to use
     * @param owner              the owner of the created dialog
     * @param title              the title of the created dialog
     * @param modal              the modal state of the created dialog
     * @param gc                 the graphic configuration of the created dialog
     */
    public SelectQualitativeValueUI(JAXXContext parentContext, Dialog owner,
                                    String title, boolean modal, GraphicsConfiguration gc) {
        super(owner, title, modal, gc);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    /**
     * <p/>
     * Constructor of UI SelectQualitativeValueUI.
     *
     * @param owner the owner of the created dialog
     */
    public SelectQualitativeValueUI(Window owner) {
        super(owner);
        $initialize();
    }

    /**
     * <p/>
     * Constructor of UI SelectQualitativeValueUI.
     *
     * @param parentContext the parent context to use
     * @param owner         the owner of the created dialog
     */
    public SelectQualitativeValueUI(JAXXContext parentContext, Window owner) {
        super(owner);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    /**
     * <p/>
     * Constructor of UI SelectQualitativeValueUI.
     *
     * @param owner the owner of the created dialog
     * @param modal the modal state of the created dialog
     */
    public SelectQualitativeValueUI(Window owner, Dialog.ModalityType modal) {
        super(owner, modal);
        $initialize();
    }

    /**
     * <p/>
     * Constructor of UI SelectQualitativeValueUI.
     *
     * @param parentContext the parent context to use
     * @param owner         the owner of the created dialog
     * @param modal         the modal state of the created dialog
     */
    public SelectQualitativeValueUI(JAXXContext parentContext, Window owner,
                                    Dialog.ModalityType modal) {
        super(owner, modal);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    /**
     * <p/>
     * Constructor of UI SelectQualitativeValueUI.
     *
     * @param owner the owner of the created dialog
     * @param title the title of the created dialog
     */
    public SelectQualitativeValueUI(Window owner, String title) {
        super(owner, title);
        $initialize();
    }

    /**
     * <p/>
     * Constructor of UI SelectQualitativeValueUI.
     *
     * @param parentContext the parent context to use
     * @param owner         the owner of the created dialog
     * @param title         the title of the created dialog
     */
    public SelectQualitativeValueUI(JAXXContext parentContext, Window owner,
                                    String title) {
        super(owner, title);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    /**
     * <p/>
     * Constructor of UI SelectQualitativeValueUI.
     *
     * @param owner the owner of the created dialog
     * @param title the title of the created dialog
     * @param modal the modal state of the created dialog
     */
    public SelectQualitativeValueUI(Window owner, String title, Dialog.ModalityType modal) {
        super(owner, title, modal);
        $initialize();
    }

    /**
     * <p/>
     * Constructor of UI SelectQualitativeValueUI.
     *
     * @param parentContext the parent context to use
     * @param owner         the owner of the created dialog
     * @param title         the title of the created dialog
     * @param modal         the modal state of the created dialog
     */
    public SelectQualitativeValueUI(JAXXContext parentContext, Window owner,
                                    String title, Dialog.ModalityType modal) {
        super(owner, title, modal);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    /**
     * <p/>
     * Constructor of UI SelectQualitativeValueUI.
     *
     * @param owner the owner of the created dialog
     * @param title the title of the created dialog
     * @param modal the modal state of the created dialog
     * @param gc    the graphic configuration of the created dialog
     */
    public SelectQualitativeValueUI(Window owner, String title, Dialog.ModalityType modal,
                                    GraphicsConfiguration gc) {
        super(owner, title, modal, gc);
        $initialize();
    }

    /**
     * <p/>
     * Constructor of UI SelectQualitativeValueUI.
     *
     * @param parentContext      the parent context to use
     * @param owner              the owner of the created dialog
     * @param title              the title of the created dialog
     * @param modal              the modal state of the created dialog
     * @param gc                 the graphic configuration of the created dialog
     */
    public SelectQualitativeValueUI(JAXXContext parentContext, Window owner,
                                    String title, Dialog.ModalityType modal, GraphicsConfiguration gc) {
        super(owner, title, modal, gc);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    /**
     * Convenience method to obtain the descriptor associated with this class
     * or one of its child class.
     *
     * @return the descriptor associated with this class or one of its childs.
     */
    public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
        // Decodes the descriptor again on every call; nothing is cached.
        return JAXXUtil.decodeCompressedJAXXObjectDescriptor($jaxxObjectDescriptor);
    }

    /**
     * Apply the binding of given <code>binding</code> if components are all
     * created, then process it.
     * <p/>
     * This should be usefull only for beans binding inside the JAXX ui, in
     * other case binding will be made at the end of  the ui construction.
     *
     * @param binding the id of the binding to apply.
     */
    public void applyDataBinding(String binding) {
        // Applying attaches listeners only once components exist. Processing is then always
        // requested, and it is itself a no-op until setup is complete.
        if (allComponentsCreated && $bindings.containsKey(binding)) {
            getDataBinding(binding).applyDataBinding();
        }
        processDataBinding(binding);
    }

    /**
     * Delegates to the parent implementation.
     *
     * @param propertyName the property name
     * @param oldValue     the old value of the property
     * @param newValue     the new value of the property
     */
    @Override
    public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        super.firePropertyChange(propertyName, oldValue, newValue);
    }

    /**
     * Obtain the map of all objects registered by it's
     * associated id in jaxx.
     *
     * @return the map of objects registered by there id.
     */
    public Map<String, Object> get$objectMap() {
        return $objectMap;
    }

    /**
     * Obtain the data binding registered for the given
     * <code>binding</code> id, or <code>null</code> if not found.
     *
     * @param bindingId the id of the binding to obtain
     * @return the binding registered for the given <code>binding</code>
     * or <code>null</code> if not found.
     */
    public JAXXBinding getDataBinding(String bindingId) {
        return $bindings.get(bindingId);
    }

    /**
     * Obtain the array of current registred bindings for the ui.
     *
     * @return the list of Registred bindings id for the ui.
     */
    public JAXXBinding[] getDataBindings() {
        // A TreeMap backs the bindings, so the array comes back in id order and not in
        // registration order.
        return $bindings.values().toArray(new JAXXBinding[$bindings.size()]);
    }

    /**
     * Obtain the object registred in jaxx context for the given id, or <code>null</code> is nothing was found.
     *
     * @param id the id of the object to find
     * @return the object registred in JAXX context associated to the given
     * <code>id</code> or <code>null</code> if not found.
     */
    public Object getObjectById(String id) {
        return $objectMap.get(id);
    }

    /**
     * Process binding for the given binding id.
     * <p/>
     * On this, we just delegate to associated binding (if found, using
     * {@link #getDataBinding}), whose {@link jaxx.runtime.JAXXBinding#processDataBinding()}
     * method will be invoked.
     *
     * @param binding the binding id to process
     * @param force   flag to force processing
     */
    public void processDataBinding(String binding, boolean force) {
        // $activeBindings works as a re-entrancy guard. If processing a binding sets a property
        // that triggers the same binding again, the nested call returns at once unless force is
        // true. The finally block clears the mark even when processing throws.
        if (!force && $activeBindings.contains(binding)) {
            return;
        }
        $activeBindings.add(binding);
        try {
            // Before all components exist, a processing request is skipped silently rather than
            // queued; $completeSetup reapplies every binding later.
            if (allComponentsCreated && $bindings.containsKey(binding)) {
                getDataBinding(binding).processDataBinding();
            }
        } finally {
            $activeBindings.remove(binding);
        }
    }

    /**
     * Process binding for the given binding id.
     * <p/>
     * On this, we just delegate to associated binding (if found, using
     * {@link #getDataBinding}), whose {@link jaxx.runtime.JAXXBinding#processDataBinding()}
     * method will be invoked.
     *
     * @param binding the binding id to process
     */
    public void processDataBinding(String binding) {
        processDataBinding(binding, false);
    }

    /**
     * Register a new data binding on the ui.
     * <p/>
     * Note: on bindings commands, use rather the method {@link #processDataBinding(String)}
     * since this one will not process the binding (says {@link jaxx.runtime.JAXXBinding#processDataBinding()}
     * will never be called) but will just register it...
     *
     * @param binding the binding to register
     */
    public void registerDataBinding(JAXXBinding binding) {
        // A binding with an id that already exists replaces the earlier one, because the map is
        // keyed by id.
        $bindings.put(binding.getId(), binding);
    }

    /**
     * Remove the binding of the given <code>binding</code> id if exists.
     *
     * @param binding the id of the binding to remove
     */
    public void removeDataBinding(String binding) {
        // Does nothing before setup or for an unknown id; the binding stays in $bindings and only
        // its listeners are detached.
        if (allComponentsCreated && $bindings.containsKey(binding)) {
            getDataBinding(binding).removeDataBinding();
        }
    }

    /**
     * Automatic caster method from a {@link #getContextValue} method call
     * without name.
     * <p/>
     * See {@link #getContextValue(Class, String)} method.
     *
     * @param <T>   the type of object to cast
     * @param clazz the type of object to cast
     * @return the found object at context value.
     */
    public <T> T getContextValue(Class<T> clazz) {
        return getContextValue(clazz, null);
    }

    /**
     * Obtain a context object value in jaxx context.
     *
     * @param <T>   the type of object to cast and find in context
     * @param clazz the type of object to cast and find in context
     * @param name  name of the object to find (None or empty means object
     *              without name).
     * @return the found object or <code>null</code> if not found
     */
    @SuppressWarnings({"unchecked"})
    public <T> T getContextValue(Class<T> clazz, String name) {
        return (T) delegateContext.getContextValue(clazz, name);
    }

    /**
     * Obtain the jaxx delegate context.
     * <p/>
     * Note: This is also the one given to all children uis of the Jaxx ui.
     *
     * @return the context used by the ui.
     */
    public JAXXContext getDelegateContext() {
        return delegateContext;
    }

    /**
     * Obtain the parent container of the ui which is type of given <code>klass</code>.
     *
     * @param <O>   the type of the container to find
     * @param klass the type of the container to find
     * @return <code>null</code> if not found.
     */
    public <O extends Container> O getParentContainer(Class<O> klass) {
        return SwingUtil.getParentContainer(this, klass);
    }

    /**
     * Obtain the parent container of the ui which is type of given <code>klass</code>..
     *
     * @param <O>   the type of the container to find
     * @param klass the type of the container to find
     * @return <code>null</code> if not found.
     */
    public <O extends Container> O getParentContainer(Object ui, Class<O> klass) {
        return SwingUtil.getParentContainer(ui, klass);
    }

    /**
     * Remove from jaxx context the given object type without a name.
     *
     * @param clazz the type of value to remove
     * @param <T>   the type of value to remove
     */
    public <T> void removeContextValue(Class<T> clazz) {
        delegateContext.removeContextValue(clazz, null);
    }

    /**
     * Remove from jaxx context the given object type and his associated given
     * name. See {@link #removeContextValue(Class)} to remove an object without
     * a name.
     *
     * @param clazz the type of value to remove
     * @param name  the name of the value to remove
     * @param <T>   the type of value to remove
     */
    public <T> void removeContextValue(Class<T> clazz, String name) {
        delegateContext.removeContextValue(clazz, name);
    }

    /**
     * Put an object value in jaxx context without a reference name.
     *
     * @param o the new object value in context
     * @param <T> the type of object
     */
    public <T> void setContextValue(T o) {
        setContextValue(o, null);
    }

    /**
     * Put an object value in jaxx context with the given name.
     * See {@link #setContextValue(Object)} to put object without a reference
     * name.
     *
     * @param o    the new object value in context
     * @param name the name to use to reference the object
     */
    public <T> void setContextValue(T o, String name) {
        delegateContext.setContextValue(o, name);
    }

    public void doActionPerformed__on__actionCancel(ActionEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
        // Both button actions only forward to the handler; closing the dialog and applying changes
        // are left to the handler.
        handler.cancel();
    }

    public void doActionPerformed__on__actionValidate(ActionEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
        handler.valid();
    }

    public JButton getActionCancel() {
        return actionCancel;
    }

    public JButton getActionValidate() {
        return actionValidate;
    }

    public ExtendedBeanDoubleList<QualitativeValueDTO> getAssociatedQualitativeValuesDoubleList() {
        return associatedQualitativeValuesDoubleList;
    }

    @Override
    public SelectQualitativeValueUIHandler getHandler() {
        return handler;
    }

    @Override
    public SelectQualitativeValueUIModel getModel() {
        return model;
    }

    // 1 fields have been pre-initialized
    protected JButton actionCancel;
    protected JButton actionValidate;
    protected ExtendedBeanDoubleList<QualitativeValueDTO> associatedQualitativeValuesDoubleList;
    /**
     * Created in a field initializer, so the handler exists before any constructor body runs
     * $initialize(), which calls handler.beforeInit(this) as its first real step.
     */
    protected final SelectQualitativeValueUIHandler handler = createHandler();
    protected SelectQualitativeValueUIModel model;
    protected SelectQualitativeValueUI selectQualitativeValueUI = this;
    private JPanel bottomPanel;
    private JPanel buttonPanel;

    protected JPanel get$JPanel0() {
        return bottomPanel;
    }

    protected JPanel get$JPanel1() {
        return buttonPanel;
    }

    /**
     * Add to the current ui all declared children ui as {@code public} field.
     * <p/>
     * This will in volve also to init each children ui and of course his own children ui.
     */
    protected void addChildrenToSelectQualitativeValueUI() {
        // Guards against being called before $completeSetup(), when the child fields may still be
        // null.
        if (!allComponentsCreated) {
            return;
        }
        add(associatedQualitativeValuesDoubleList);
        // "Last" is the BorderLayout constraint for the end of the page, so the buttons sit below
        // the double list in the centre.
        add(bottomPanel, "Last");
    }

    protected void createActionCancel() {
        $objectMap.put("actionCancel", actionCancel = new JButton());
        actionCancel.setName("actionCancel");
        actionCancel.setText(I18n.t("reefdb.common.cancel"));
        actionCancel.setToolTipText(I18n.t("reefdb.common.cancel"));
        actionCancel.addActionListener(JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__actionCancel"));
    }

    protected void createActionValidate() {
        $objectMap.put("actionValidate", actionValidate = new JButton());
        actionValidate.setName("actionValidate");
        actionValidate.setText(I18n.t("reefdb.common.validate"));
        actionValidate.setToolTipText(I18n.t("reefdb.common.validate"));
        actionValidate.addActionListener(JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__actionValidate"));
    }

    protected void createAssociatedQualitativeValuesDoubleList() {
        $objectMap.put("associatedQualitativeValuesDoubleList", associatedQualitativeValuesDoubleList = new ExtendedBeanDoubleList<QualitativeValueDTO>());
        associatedQualitativeValuesDoubleList.setName("associatedQualitativeValuesDoubleList");
        associatedQualitativeValuesDoubleList.setFilterable(false);
        associatedQualitativeValuesDoubleList.setShowDecorator(true);
        associatedQualitativeValuesDoubleList.setShowSelectPopupEnabled(true);
        associatedQualitativeValuesDoubleList.setShowReset(true);
        associatedQualitativeValuesDoubleList.setHighlightFilterText(true);
    }

    protected SelectQualitativeValueUIHandler createHandler() {
        return new SelectQualitativeValueUIHandler();
    }

    protected void createModel() {
        // The model is read from the JAXX context rather than built here, so it is null unless a
        // SelectQualitativeValueUIModel was put into the context before construction; the bindings
        // below check for null for this reason.
        $objectMap.put("model", model = getContextValue(SelectQualitativeValueUIModel.class));
    }

    /**
     * The flag is set first because addChildrenToSelectQualitativeValueUI, processDataBinding and
     * removeDataBinding do nothing while it is false. The bindings are then applied only after all
     * components are in the layout.
     */
    private void $completeSetup() {
        allComponentsCreated = true;
        if (log.isDebugEnabled()) {
            log.debug(this);
        }
        addChildrenToSelectQualitativeValueUI();
        bottomPanel.add(buttonPanel);
        buttonPanel.add(actionCancel);
        buttonPanel.add(actionValidate);
        // Applies every registered binding, which attaches the "editable" listeners and pushes the
        // model's current state into the enabled flags once. With a null model no listener is
        // attached, and both widgets keep their default enabled state.
        JAXXUtil.applyDataBinding(this, $bindings.keySet());
        associatedQualitativeValuesDoubleList.setBeanType(QualitativeValueDTO.class);
        // The bean type is set before the bean so the double list can resolve QualitativeValueDTO
        // properties when it receives the model.
        associatedQualitativeValuesDoubleList.setBean(model);
        // If the translated mnemonic text is empty, 'Z' is the fallback character; both buttons
        // share that fallback.
        actionCancel.setMnemonic(SwingUtil.getFirstCharAt(I18n.t("reefdb.common.cancel.mnemonic"), 'Z'));
        actionCancel.setIcon(SwingUtil.createActionIcon("cancel"));
        actionValidate.setMnemonic(SwingUtil.getFirstCharAt(I18n.t("reefdb.common.validate.mnemonic"), 'Z'));
        actionValidate.setIcon(SwingUtil.createActionIcon("accept"));
        // Packs only after the children and icons are in place, so the preferred size covers the
        // final content.
        selectQualitativeValueUI.pack();
    }

    private void $initialize() {
        // avoid reinitialisation if already done...
        if (allComponentsCreated) {
            return;
        }
        if (log.isDebugEnabled()) {
            log.debug(this);
        }
        handler.beforeInit(this);
        $objectMap.put("selectQualitativeValueUI", selectQualitativeValueUI);
        createModel();
        createAssociatedQualitativeValuesDoubleList();
        $objectMap.put("$JPanel0", bottomPanel = new JPanel());
        bottomPanel.setName("$JPanel0");
        $objectMap.put("$JPanel1", buttonPanel = new JPanel());
        buttonPanel.setName("$JPanel1");
        buttonPanel.setLayout(new FlowLayout());
        createActionCancel();
        createActionValidate();
        setName("selectQualitativeValueUI");
        selectQualitativeValueUI.getContentPane().setLayout(new BorderLayout());
        this.setResizable(true);
        this.setTitle(I18n.t("reefdb.property.qualitativeValues"));
        // Modal, so a caller that shows this dialog blocks until it is closed.
        this.setModal(true);
        // Bindings must be registered before $completeSetup(), because $completeSetup applies
        // every key present in $bindings at that point.
        $registerDefaultBindings();
        $completeSetup();
        // afterInit runs last, when all components, the model and the bindings are ready.
        handler.afterInit(this);
    }

    private void $registerDefaultBindings() {
        // Enables the double list only while the model is editable. The binding listens for
        // "editable" changes and re-evaluates on each one.
        registerDataBinding(new DefaultJAXXBinding(this, "associatedQualitativeValuesDoubleList.enabled", true) {
            @Override
            public void applyDataBinding() {
                // A null model means no listener is attached, so later changes to the flag are
                // never picked up.
                if (model != null) {
                    model.addPropertyChangeListener("editable", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (model != null) {
                    associatedQualitativeValuesDoubleList.setEnabled(model.isEditable());
                }
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("editable", this);
                }
            }
        });
        // Validate follows the same "editable" flag as the list, so a read-only model cannot be
        // confirmed.
        registerDataBinding(new DefaultJAXXBinding(this, "actionValidate.enabled", true) {
            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("editable", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (model != null) {
                    actionValidate.setEnabled(model.isEditable());
                }
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("editable", this);
                }
            }
        });
    }

}
