/*
 * Builds a modal dialog that edits an analysis department and four boolean flags (survey,
 * sampling, grouping, unique) of an EditPmfmDialogUIModel taken from the dialog's JAXX context.
 * Every constructor ends in $initialize, which runs handler.beforeInit, looks up the model and
 * creates the components. It then registers the bindings and calls $completeSetup to lay
 * everything out, start the bindings and pack the window, and calls handler.afterInit last. Values
 * reach the widgets through bindings that listen for model property changes, and flow back through
 * checkbox item listeners that pass the matching property name to handler.setBoolean. The two
 * buttons hand control to handler.cancel and handler.valid, while $objectMap, $bindings and the
 * allComponentsCreated flag are the state shared by setup, lookups and binding calls.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.program.pmfms.edit;

import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox;
import fr.lorlerex.reefdb.dto.referential.DepartmentDTO;
import fr.lorlerex.reefdb.ui.swing.util.ReefDbUI;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GraphicsConfiguration;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jaxx.runtime.JAXXBinding;
import jaxx.runtime.JAXXContext;
import jaxx.runtime.JAXXObject;
import jaxx.runtime.JAXXObjectDescriptor;
import jaxx.runtime.JAXXUtil;
import jaxx.runtime.SwingUtil;
import jaxx.runtime.binding.DefaultJAXXBinding;
import jaxx.runtime.context.DefaultJAXXContext;
import jaxx.runtime.swing.Table;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.i18n.I18n;

/**
 * Implements ReefDbUI so callers reach the typed model and handler through getModel and
 * getHandler, and JAXXObject so components and bindings can be found by string id.
 */
public class EditPmfmDialogUI extends JDialog implements ReefDbUI<EditPmfmDialogUIModel, EditPmfmDialogUIHandler>, JAXXObject {

    /** Logger. */
    private static final Log log = LogFactory.getLog(EditPmfmDialogUI.class);

    /** Constant <code>BINDING_ANALYSTE_COMBO_SELECTED_ITEM="analysteCombo.selectedItem"</code> */
    public static final String BINDING_ANALYSTE_COMBO_SELECTED_ITEM = "analysteCombo.selectedItem";

    /** Constant <code>BINDING_PASSAGE_CHECKBOX_SELECTED="passageCheckbox.selected"</code> */
    public static final String BINDING_PASSAGE_CHECKBOX_SELECTED = "passageCheckbox.selected";

    /** Constant <code>BINDING_PRELEVEMENT_CHECKBOX_SELECTED="prelevementCheckbox.selected"</code> */
    public static final String BINDING_PRELEVEMENT_CHECKBOX_SELECTED = "prelevementCheckbox.selected";

    /** Constant <code>BINDING_REGROUPEMENT_CHECKBOX_SELECTED="regroupementCheckbox.selected"</code> */
    public static final String BINDING_REGROUPEMENT_CHECKBOX_SELECTED = "regroupementCheckbox.selected";

    /** Constant <code>BINDING_UNICITE_CHECKBOX_SELECTED="uniciteCheckbox.selected"</code> */
    public static final String BINDING_UNICITE_CHECKBOX_SELECTED = "uniciteCheckbox.selected";

    /**
     * Encoded object descriptor text; $getJAXXObjectDescriptor hands an identical literal to
     * JAXXUtil for decoding.
     */
    private static final String $jaxxObjectDescriptor = "H4sIAAAAAAAAAK1Wy24cRRQtDx6/g98mCIMTkgVBom2EhBDm4diOwZZNgu2gCG+o6b4zrtDdVa6utntkBfEJfALs2SCxCxvEAokdCzaIX0CIBduIW90909M91WNPlJFmZFfde+45t6pO1fd/k2ogyfWHNIosGfqKeWDt3H7w4G7tIdhqEwJbMqG4JMlnoEIqR2TcaY8Hitw42tXpy2n68gb3BPfB78he3SVjgWq6EBwDKEVezmfYQbB80J5ejUQoW6htUibUb//9p/KN8/V3FUIigeymUMq1i7IyJYO7pMIcRWaw0ilddqnfQBqS+Q3ke0WPbbg0CD6hHpyQr8jwLhkSVCKYIq9eXnKMEedHQpEpcJi659W9TUZd3ri/rcheXVqsLsEDaUmAulOzQmYFZ8jDsrmvENbyqE8bYAnJG5J6lkCAwNJQ1p0CnhBxsSFFqh53wFVk/5ni72nQrMjwzUNac2FFkau5xifw8ZyOHG0nXMFKbjNQsEtrmt2M7nOUxu/EgzpysjsBm1zjirzfIeckpI5kDXirU1G6FFYNqG/diVCfA06cvM6jPPaEwLVB4e2yc/n5yXR+4xjsL2s8UmQ+Rzce70KdEhJcOEWGvipDnu2IaaHrqcV82LSEhuSh6Ik11xnUA2wi9JnNVLnadL4HxMjNnXvUB3eluHDxaHGlbcW4/2nIlAKJknMJ66FS3Neht4oZn1GXOSD1oJUGSPJSbnuhY1iZY2RHeuCIVGWIw7gfj7pNZh+nEnu5WrAXDRjPPlmY/ePxXz9utTxlBmvPG0M7LBHPOh4dgSqZLj2ZGEqomLu8R8XqERkNcLXtxC8XDcQO0mkkh/Wmdbql062PaXCMENXhP3/+ZeGL358jlS0y5nLqbFEdv01G1bHELnDXicSHazGjibMRbYb4raALKKZcbNEr6dHvPOLJCccACYldUDyQg0qGEGGLFg0tavOsjf763+zBD2utNg0g7RdLw7NWVT8nQ8x3mQ+x+aa+ajTbcRFA6PDMP02OSgyWKlJ7ejv+fdfUlRFXn4Etjtty8jxnMI90ByBCj38h65he2aaVxkWhhl2LReu/1knR1S4igFt9rM5cPBXaH9OWIwgu49km2FxSpZlV69QNcHwi2TzgbCvwFFk6j43daoC6HVdlwSbgxaT08X/tFgoYaVHGU0q7QhTuRiy0D4G+itPag9ot0c4T7Ec9NcZ96q/J0+cFJ83avFBscxDKU2iaGOTs+iICA0ig1TjsQ9o0FhzE8NgnU4Wi4fencv7c4OqZ0utdSqkn8Cg07uK/VDufiVLXbdKf8LlMeFqtRLrpRupP/sK56SIy6i9YUJyF1Ey8uq/Ap23AR2mVkgYYr9F+t3nhCs3EL5WKx5QT7biG/d55YT/tfr8fw5ft9wLfi4oMIin25jv+ng8ex1R8yqe68N2FI5ZNfRvLeu35seRO39YvTTKUTLebMmdKVmRcce4eMnFYHmQ2qM4HR/9SlvKFTvUzhCooFUNtG4TqMrJCelFOSVgPQel76BIbYMilTY4PK/L8e4hJr9WY7+CG/6ALfED/jl1mS+l74bAp4kv5JzPOwoU4evhxD4TXL8FkkNnJe7EE441LsfitB8IKIvwPVwxhpREPAAA=";

    private static final long serialVersionUID = 1L;

    /**
     * False until $completeSetup sets it. While false, addChildrenToEditPmfmDialogUI and the
     * apply, process and remove binding calls do nothing, and once true it makes any later
     * $initialize call return at once.
     */
    private boolean allComponentsCreated;

    protected Map<java.lang.String, java.lang.Object> $bindingSources = new HashMap<String, Object>();

    /**
     * Ids of bindings whose processDataBinding is running right now. processDataBinding checks
     * this list to stop a nested call for the same id from running again while the first is still
     * in progress.
     */
    protected List<java.lang.Object> $activeBindings = new ArrayList<Object>();

    /**
     * Self-reference, registered in $objectMap under the id "editPmfmDialogUI" and used when
     * setting the name, the content pane layout and the final pack.
     */
    protected EditPmfmDialogUI editPmfmDialogUI = this;

    /**
     * Grid panel holding one label and one control per row, filled with GridBagConstraints in
     * $completeSetup and placed in the centre of the content pane.
     */
    private Table table;

    /**
     * Combo over DepartmentDTO values, tied to the model's "analysisDepartment" property through
     * setProperty and setBean.
     */
    protected ExtendedComboBox<DepartmentDTO> analysteCombo;

    protected JCheckBox passageCheckbox;

    protected JCheckBox prelevementCheckbox;

    protected JCheckBox regroupementCheckbox;

    protected JCheckBox uniciteCheckbox;

    private JPanel buttonPanel;

    protected JButton actionQuitter;

    protected JButton actionValider;

    protected JLabel analysteLabel;

    protected JLabel passageLabel;

    protected JLabel prelevementLabel;

    protected JLabel regroupementLabel;

    protected JLabel uniciteLabel;

    /**
     * Bindings keyed by id. Because a TreeMap is used, keySet and getDataBindings return them
     * sorted by id, so $completeSetup applies analysteCombo.selectedItem first and
     * uniciteCheckbox.selected last.
     */
    protected final Map<java.lang.String, JAXXBinding> $bindings = new TreeMap<String, JAXXBinding>();

    /**
     * Id-to-object registry filled by every create method and read by getObjectById. A null model
     * is stored here as well, which HashMap allows.
     */
    protected Map<java.lang.String, java.lang.Object> $objectMap = new HashMap<String, java.lang.Object>();

    /**
     * Backing store for every context get, set and remove method of this dialog; createModel reads
     * the model from it.
     */
    protected final JAXXContext delegateContext = new DefaultJAXXContext();

    protected Map<?, ?> $previousValues = new HashMap<>();

    /**
     * Field initializers run after the JDialog super constructor but before the constructor body,
     * so the handler already exists when $initialize calls handler.beforeInit.
     */
    protected final EditPmfmDialogUIHandler handler = createHandler();

    /**
     * Assigned once by createModel from the context. Every binding checks it for null before
     * touching it, so a missing model leaves the widgets at their defaults instead of throwing.
     */
    protected EditPmfmDialogUIModel model;

    public EditPmfmDialogUI(ApplicationUI parentUI) {
        // The parent UI is set before $initialize so it is already in place when the handler's
        // init hooks run.
        ApplicationUIUtil.setParentUI(this, parentUI);
        $initialize();
    }

    public EditPmfmDialogUI() {
        // No parent context is attached before $initialize, so createModel's lookup only sees what
        // this dialog's own context holds by then.
        $initialize();
    }

    public EditPmfmDialogUI(JAXXContext parentContext) {
        // The parent context must be attached before $initialize, because createModel reads the
        // model from the context during initialisation.
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    public EditPmfmDialogUI(Dialog owner) {
        // Owner-only variants pass straight to JDialog and then initialise. The modality and title
        // shown come from $initialize, not from the owner.
        super(owner);
        $initialize();
    }

    public EditPmfmDialogUI(JAXXContext parentContext, Dialog owner) {
        super(owner);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    public EditPmfmDialogUI(Frame owner) {
        super(owner);
        $initialize();
    }

    public EditPmfmDialogUI(JAXXContext parentContext, Frame owner) {
        super(owner);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    public EditPmfmDialogUI(Window owner) {
        super(owner);
        $initialize();
    }

    public EditPmfmDialogUI(JAXXContext parentContext, Window owner) {
        super(owner);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    public EditPmfmDialogUI(Dialog owner, String title) {
        // The title passed here is replaced, because $initialize later calls setTitle with the
        // translated "reefdb.program.pmfm.edit.titre" text.
        super(owner, title);
        $initialize();
    }

    public EditPmfmDialogUI(JAXXContext parentContext, Dialog owner, String title) {
        super(owner, title);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    public EditPmfmDialogUI(Frame owner, String title) {
        super(owner, title);
        $initialize();
    }

    public EditPmfmDialogUI(JAXXContext parentContext, Frame owner, String title) {
        super(owner, title);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    public EditPmfmDialogUI(Window owner, String title) {
        super(owner, title);
        $initialize();
    }

    public EditPmfmDialogUI(JAXXContext parentContext, Window owner, String title) {
        super(owner, title);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    public EditPmfmDialogUI(Dialog owner, String title, boolean modal) {
        // A false modal argument does not survive: $initialize calls setModal(true) after the
        // super constructor, so the dialog ends up modal whatever is passed.
        super(owner, title, modal);
        $initialize();
    }

    public EditPmfmDialogUI(JAXXContext parentContext, Dialog owner, String title, boolean modal) {
        super(owner, title, modal);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    public EditPmfmDialogUI(Dialog owner, boolean modal) {
        super(owner, modal);
        $initialize();
    }

    public EditPmfmDialogUI(JAXXContext parentContext, Dialog owner, boolean modal) {
        super(owner, modal);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    public EditPmfmDialogUI(Frame owner, String title, boolean modal) {
        super(owner, title, modal);
        $initialize();
    }

    public EditPmfmDialogUI(JAXXContext parentContext, Frame owner, String title, boolean modal) {
        super(owner, title, modal);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    public EditPmfmDialogUI(Window owner, ModalityType modalityType) {
        // The modality type given here is replaced as well, since setModal(true) in $initialize
        // resets it to Dialog's default modality type.
        super(owner, modalityType);
        $initialize();
    }

    public EditPmfmDialogUI(JAXXContext parentContext, Window owner, ModalityType modalityType) {
        super(owner, modalityType);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    public EditPmfmDialogUI(Frame owner, boolean modal) {
        super(owner, modal);
        $initialize();
    }

    public EditPmfmDialogUI(JAXXContext parentContext, Frame owner, boolean modal) {
        super(owner, modal);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    public EditPmfmDialogUI(Window owner, String title, ModalityType modalityType) {
        super(owner, title, modalityType);
        $initialize();
    }

    public EditPmfmDialogUI(JAXXContext parentContext, Window owner, String title, ModalityType modalityType) {
        super(owner, title, modalityType);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    public EditPmfmDialogUI(Dialog owner, String title, boolean modal, GraphicsConfiguration gc) {
        // The GraphicsConfiguration chooses the screen device the dialog is created on; title and
        // modality are still overridden by $initialize.
        super(owner, title, modal, gc);
        $initialize();
    }

    public EditPmfmDialogUI(JAXXContext parentContext, Dialog owner, String title, boolean modal, GraphicsConfiguration gc) {
        super(owner, title, modal, gc);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    public EditPmfmDialogUI(Frame owner, String title, boolean modal, GraphicsConfiguration gc) {
        super(owner, title, modal, gc);
        $initialize();
    }

    public EditPmfmDialogUI(JAXXContext parentContext, Frame owner, String title, boolean modal, GraphicsConfiguration gc) {
        super(owner, title, modal, gc);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    public EditPmfmDialogUI(Window owner, String title, ModalityType modalityType, GraphicsConfiguration gc) {
        super(owner, title, modalityType, gc);
        $initialize();
    }

    public EditPmfmDialogUI(JAXXContext parentContext, Window owner, String title, ModalityType modalityType, GraphicsConfiguration gc) {
        super(owner, title, modalityType, gc);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    /**
     * Decodes the compressed descriptor text on every call; nothing is cached.
     */
    public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
        return JAXXUtil.decodeCompressedJAXXObjectDescriptor("H4sIAAAAAAAAAK1Wy24cRRQtDx6/g98mCIMTkgVBom2EhBDm4diOwZZNgu2gCG+o6b4zrtDdVa6utntkBfEJfALs2SCxCxvEAokdCzaIX0CIBduIW90909M91WNPlJFmZFfde+45t6pO1fd/k2ogyfWHNIosGfqKeWDt3H7w4G7tIdhqEwJbMqG4JMlnoEIqR2TcaY8Hitw42tXpy2n68gb3BPfB78he3SVjgWq6EBwDKEVezmfYQbB80J5ejUQoW6htUibUb//9p/KN8/V3FUIigeymUMq1i7IyJYO7pMIcRWaw0ilddqnfQBqS+Q3ke0WPbbg0CD6hHpyQr8jwLhkSVCKYIq9eXnKMEedHQpEpcJi659W9TUZd3ri/rcheXVqsLsEDaUmAulOzQmYFZ8jDsrmvENbyqE8bYAnJG5J6lkCAwNJQ1p0CnhBxsSFFqh53wFVk/5ni72nQrMjwzUNac2FFkau5xifw8ZyOHG0nXMFKbjNQsEtrmt2M7nOUxu/EgzpysjsBm1zjirzfIeckpI5kDXirU1G6FFYNqG/diVCfA06cvM6jPPaEwLVB4e2yc/n5yXR+4xjsL2s8UmQ+Rzce70KdEhJcOEWGvipDnu2IaaHrqcV82LSEhuSh6Ik11xnUA2wi9JnNVLnadL4HxMjNnXvUB3eluHDxaHGlbcW4/2nIlAKJknMJ66FS3Neht4oZn1GXOSD1oJUGSPJSbnuhY1iZY2RHeuCIVGWIw7gfj7pNZh+nEnu5WrAXDRjPPlmY/ePxXz9utTxlBmvPG0M7LBHPOh4dgSqZLj2ZGEqomLu8R8XqERkNcLXtxC8XDcQO0mkkh/Wmdbql062PaXCMENXhP3/+ZeGL358jlS0y5nLqbFEdv01G1bHELnDXicSHazGjibMRbYb4raALKKZcbNEr6dHvPOLJCccACYldUDyQg0qGEGGLFg0tavOsjf763+zBD2utNg0g7RdLw7NWVT8nQ8x3mQ+x+aa+ajTbcRFA6PDMP02OSgyWKlJ7ejv+fdfUlRFXn4Etjtty8jxnMI90ByBCj38h65he2aaVxkWhhl2LReu/1knR1S4igFt9rM5cPBXaH9OWIwgu49km2FxSpZlV69QNcHwi2TzgbCvwFFk6j43daoC6HVdlwSbgxaT08X/tFgoYaVHGU0q7QhTuRiy0D4G+itPag9ot0c4T7Ec9NcZ96q/J0+cFJ83avFBscxDKU2iaGOTs+iICA0ig1TjsQ9o0FhzE8NgnU4Wi4fencv7c4OqZ0utdSqkn8Cg07uK/VDufiVLXbdKf8LlMeFqtRLrpRupP/sK56SIy6i9YUJyF1Ey8uq/Ap23AR2mVkgYYr9F+t3nhCs3EL5WKx5QT7biG/d55YT/tfr8fw5ft9wLfi4oMIin25jv+ng8ex1R8yqe68N2FI5ZNfRvLeu35seRO39YvTTKUTLebMmdKVmRcce4eMnFYHmQ2qM4HR/9SlvKFTvUzhCooFUNtG4TqMrJCelFOSVgPQel76BIbYMilTY4PK/L8e4hJr9WY7+CG/6ALfED/jl1mS+l74bAp4kv5JzPOwoU4evhxD4TXL8FkkNnJe7EE441LsfitB8IKIvwPVwxhpREPAAA=");
    }

    /**
     * Once setup is complete, starts the binding's listener on the model if the id is registered,
     * then runs processDataBinding so the widget takes the model's current value. Before setup, or
     * for an unknown id, both steps do nothing.
     */
    public void applyDataBinding(String binding) {
        if (allComponentsCreated){
            if ($bindings.containsKey(binding)) {
                getDataBinding(binding).applyDataBinding();
            }
        }
        processDataBinding(binding);
    }

    /**
     * Component declares this method protected; overriding it as public lets code outside the
     * dialog, such as JAXX bindings or the handler, fire property changes on it.
     */
    @Override
    public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        super.firePropertyChange(propertyName, oldValue, newValue);
    }

    public Map<java.lang.String, java.lang.Object> get$objectMap() {
        return $objectMap;
    }

    public JAXXBinding getDataBinding(String id) {
        return $bindings.get(id);
    }

    /**
     * Returns a fresh array sorted by binding id, in the TreeMap's order.
     */
    public JAXXBinding[] getDataBindings() {
        return $bindings.values().toArray(new JAXXBinding[$bindings.size()]);
    }

    public Object getObjectById(String id) {
        return $objectMap.get(id);
    }

    /**
     * With reapply false, a call for an id already in $activeBindings returns at once. This breaks
     * loops where setting a checkbox fires an item event, the handler changes the model, and the
     * model change asks for the same binding again.
     */
    public void processDataBinding(String binding, boolean reapply) {
        if (!reapply) {
            if ($activeBindings.contains(binding)) {
                return;
            }
        }
        // With reapply true the id can be added twice; List.remove drops one occurrence per call,
        // so each finally block removes exactly what its own add inserted.
        $activeBindings.add(binding);
        try {
            if (allComponentsCreated){
                if ($bindings.containsKey(binding)) {
                    getDataBinding(binding).processDataBinding();
                }
            }
        } finally {
            // Runs in finally so an exception thrown while processing does not leave the id stuck
            // and block every later refresh of that binding.
            $activeBindings.remove(binding);
        }
    }

    public void processDataBinding(String binding) {
        // Plain refreshes never re-enter a binding that is already running.
        processDataBinding(binding, false);
    }

    public void registerDataBinding(JAXXBinding binding) {
        // A binding registered with an existing id replaces the earlier one without detaching it.
        $bindings.put(binding.getId(), binding);
    }

    public void removeDataBinding(String binding) {
        // Detaches the binding's model listener only after setup, since before that no listener
        // was added.
        if (allComponentsCreated){
            if ($bindings.containsKey(binding)) {
                getDataBinding(binding).removeDataBinding();
            }
        }
    }

    public <T>T getContextValue(Class<T> type) {
        // Looks the value up by type alone, with a null name, which is how createModel finds the
        // model.
        return delegateContext.getContextValue(type, null);
    }

    @Override
    public <T>T getContextValue(Class<T> type, String name) {
        return delegateContext.getContextValue(type, name);
    }

    public JAXXContext getDelegateContext() {
        return delegateContext;
    }

    @Override
    public <O extends Container>O getParentContainer(Class<O> klass) {
        // Walks up the component hierarchy from this dialog to the first ancestor of the requested
        // class.
        return SwingUtil.<O> getParentContainer(this, klass);
    }

    @Override
    public <O extends Container>O getParentContainer(Object openContainer, Class<O> klass) {
        return SwingUtil.<O> getParentContainer(openContainer, klass);
    }

    public <T>void removeContextValue(Class<T> type) {
        delegateContext.removeContextValue(type, null);
    }

    @Override
    public <T>void removeContextValue(Class<T> type, String name) {
        delegateContext.removeContextValue(type, name);
    }

    @Override
    public <T>void setContextValue(T o) {
        delegateContext.setContextValue(o, null);
    }

    @Override
    public <T>void setContextValue(T o, String name) {
        delegateContext.setContextValue(o, name);
    }

    /**
     * Reached through the listener built by JAXXUtil.getEventListener, which names this method by
     * string. Renaming it breaks the button wiring without any compile error, and the same holds
     * for each doXxx__on__ method below.
     */
    public void doActionPerformed__on__actionQuitter(ActionEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
        handler.cancel();
    }

    public void doActionPerformed__on__actionValider(ActionEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
        handler.valid();
    }

    public void doItemStateChanged__on__passageCheckbox(ItemEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
        // The property names passed by these four handlers ("survey", "sampling", "grouping",
        // "unique") match the ones the bindings listen to. A change made in the model therefore
        // comes back to the matching checkbox.
        handler.setBoolean(event,"survey");
    }

    public void doItemStateChanged__on__prelevementCheckbox(ItemEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
        handler.setBoolean(event,"sampling");
    }

    public void doItemStateChanged__on__regroupementCheckbox(ItemEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
        handler.setBoolean(event,"grouping");
    }

    public void doItemStateChanged__on__uniciteCheckbox(ItemEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
        handler.setBoolean(event,"unique");
    }

    public JButton getActionQuitter() {
        return actionQuitter;
    }

    public JButton getActionValider() {
        return actionValider;
    }

    public ExtendedComboBox<DepartmentDTO> getAnalysteCombo() {
        return analysteCombo;
    }

    public JLabel getAnalysteLabel() {
        return analysteLabel;
    }

    @Override
    public EditPmfmDialogUIHandler getHandler() {
        return handler;
    }

    @Override
    public EditPmfmDialogUIModel getModel() {
        return model;
    }

    public JCheckBox getPassageCheckbox() {
        return passageCheckbox;
    }

    public JLabel getPassageLabel() {
        return passageLabel;
    }

    public JCheckBox getPrelevementCheckbox() {
        return prelevementCheckbox;
    }

    public JLabel getPrelevementLabel() {
        return prelevementLabel;
    }

    public JCheckBox getRegroupementCheckbox() {
        return regroupementCheckbox;
    }

    public JLabel getRegroupementLabel() {
        return regroupementLabel;
    }

    public JCheckBox getUniciteCheckbox() {
        return uniciteCheckbox;
    }

    public JLabel getUniciteLabel() {
        return uniciteLabel;
    }

    /**
     * The name follows the id "$JPanel0" under which buttonPanel is registered in $objectMap.
     */
    protected JPanel get$JPanel0() {
        return buttonPanel;
    }

    /**
     * The name follows the id "$Table0" under which table is registered in $objectMap.
     */
    protected Table get$Table0() {
        return table;
    }

    protected void addChildrenToEditPmfmDialogUI() {
        // Skips the work until $completeSetup has set the flag, so the children are added once,
        // after all components exist.
        if (!allComponentsCreated){
            return ;
        }
        // JDialog forwards add to its content pane; with no constraint the BorderLayout set in
        // $initialize puts the table in the centre.
        add(table);
        add(buttonPanel, BorderLayout.PAGE_END);
    }

    protected void createActionQuitter() {
        actionQuitter = new JButton();
        $objectMap.put("actionQuitter", actionQuitter);
        actionQuitter.setName("actionQuitter");
        // Text and tooltip share one translation key; the mnemonic and icon are set later in
        // $completeSetup.
        actionQuitter.setText(I18n.t("reefdb.common.cancel"));
        actionQuitter.setToolTipText(I18n.t("reefdb.common.cancel"));
        // The listener calls doActionPerformed__on__actionQuitter on this dialog by name, which
        // then delegates to handler.cancel.
        actionQuitter.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__actionQuitter"));
    }

    protected void createActionValider() {
        actionValider = new JButton();
        $objectMap.put("actionValider", actionValider);
        actionValider.setName("actionValider");
        actionValider.setText(I18n.t("reefdb.common.validate"));
        actionValider.setToolTipText(I18n.t("reefdb.common.validate"));
        // Same reflective wiring as the cancel button, ending in handler.valid.
        actionValider.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__actionValider"));
    }

    protected void createAnalysteCombo() {
        // The dialog is passed to the combo at construction; its bean type and bean (the model)
        // are set only in $completeSetup, after all components exist.
        analysteCombo = new ExtendedComboBox(this);
        $objectMap.put("analysteCombo", analysteCombo);
        analysteCombo.setName("analysteCombo");
        analysteCombo.setFilterable(true);
        analysteCombo.setShowDecorator(false);
        // Names the model property the combo works on, the same "analysisDepartment" that its
        // binding listens to.
        analysteCombo.setProperty("analysisDepartment");
        // Filtering is enabled and a reset control is shown.
        analysteCombo.setShowReset(true);
    }

    protected void createAnalysteLabel() {
        analysteLabel = new JLabel();
        $objectMap.put("analysteLabel", analysteLabel);
        analysteLabel.setName("analysteLabel");
        analysteLabel.setText(I18n.t("reefdb.property.analyst"));
    }

    protected EditPmfmDialogUIHandler createHandler() {
        // Called from the handler field's initializer, before any constructor body runs.
        return new EditPmfmDialogUIHandler();
    }

    protected void createModel() {
        // Fetches the model by type from the context; if the context holds none, model stays null
        // and the bindings skip their work.
        model = getContextValue(EditPmfmDialogUIModel.class);
        $objectMap.put("model", model);
    }

    protected void createPassageCheckbox() {
        passageCheckbox = new JCheckBox();
        $objectMap.put("passageCheckbox", passageCheckbox);
        passageCheckbox.setName("passageCheckbox");
        // The checkbox has no text of its own; its caption is the label placed to its left and
        // linked with setLabelFor in $completeSetup.
        passageCheckbox.addItemListener((ItemListener) JAXXUtil.getEventListener(ItemListener.class, "itemStateChanged", this, "doItemStateChanged__on__passageCheckbox"));
    }

    protected void createPassageLabel() {
        passageLabel = new JLabel();
        $objectMap.put("passageLabel", passageLabel);
        passageLabel.setName("passageLabel");
        passageLabel.setText(I18n.t("reefdb.property.survey"));
    }

    protected void createPrelevementCheckbox() {
        prelevementCheckbox = new JCheckBox();
        $objectMap.put("prelevementCheckbox", prelevementCheckbox);
        prelevementCheckbox.setName("prelevementCheckbox");
        prelevementCheckbox.addItemListener((ItemListener) JAXXUtil.getEventListener(ItemListener.class, "itemStateChanged", this, "doItemStateChanged__on__prelevementCheckbox"));
    }

    protected void createPrelevementLabel() {
        prelevementLabel = new JLabel();
        $objectMap.put("prelevementLabel", prelevementLabel);
        prelevementLabel.setName("prelevementLabel");
        prelevementLabel.setText(I18n.t("reefdb.property.samplingOperation"));
    }

    protected void createRegroupementCheckbox() {
        regroupementCheckbox = new JCheckBox();
        $objectMap.put("regroupementCheckbox", regroupementCheckbox);
        regroupementCheckbox.setName("regroupementCheckbox");
        regroupementCheckbox.addItemListener((ItemListener) JAXXUtil.getEventListener(ItemListener.class, "itemStateChanged", this, "doItemStateChanged__on__regroupementCheckbox"));
    }

    protected void createRegroupementLabel() {
        regroupementLabel = new JLabel();
        $objectMap.put("regroupementLabel", regroupementLabel);
        regroupementLabel.setName("regroupementLabel");
        regroupementLabel.setText(I18n.t("reefdb.program.pmfm.edit.grouping"));
    }

    protected void createUniciteCheckbox() {
        uniciteCheckbox = new JCheckBox();
        $objectMap.put("uniciteCheckbox", uniciteCheckbox);
        uniciteCheckbox.setName("uniciteCheckbox");
        uniciteCheckbox.addItemListener((ItemListener) JAXXUtil.getEventListener(ItemListener.class, "itemStateChanged", this, "doItemStateChanged__on__uniciteCheckbox"));
    }

    protected void createUniciteLabel() {
        uniciteLabel = new JLabel();
        $objectMap.put("uniciteLabel", uniciteLabel);
        uniciteLabel.setName("uniciteLabel");
        uniciteLabel.setText(I18n.t("reefdb.program.pmfm.edit.unique"));
    }

    private void $completeSetup() {
        // The flag is set first because addChildrenToEditPmfmDialogUI and the binding calls below
        // do nothing while it is false.
        allComponentsCreated = true;
        if (log.isDebugEnabled()) {
            log.debug(this);
        }
        addChildrenToEditPmfmDialogUI();
        // Column 0 holds the labels with weightx 0 and column 1 the controls with weightx 1, so
        // extra width goes to the controls. Rows 0 to 4 pair each label with its control, with
        // 3-pixel insets.
        table.add(analysteLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
        table.add(analysteCombo, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
        table.add(passageLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
        table.add(passageCheckbox, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
        table.add(prelevementLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
        table.add(prelevementCheckbox, new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
        table.add(regroupementLabel, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
        table.add(regroupementCheckbox, new GridBagConstraints(1, 3, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
        table.add(uniciteLabel, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
        table.add(uniciteCheckbox, new GridBagConstraints(1, 4, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
        buttonPanel.add(actionQuitter);
        buttonPanel.add(actionValider);
        // Starts every registered binding in sorted id order: each adds its model listener and
        // copies the current model value into its widget.
        JAXXUtil.applyDataBinding(this, $bindings.keySet());
        analysteCombo.setBeanType(DepartmentDTO.class);
        analysteLabel.setLabelFor(analysteCombo);
        // The combo gets its bean type first and then the model as its bean, linking it to the
        // model's "analysisDepartment" property.
        analysteCombo.setBean(model);
        // setLabelFor links each label to its control for accessibility and focus.
        passageLabel.setLabelFor(passageCheckbox);
        prelevementLabel.setLabelFor(prelevementCheckbox);
        regroupementLabel.setLabelFor(regroupementCheckbox);
        uniciteLabel.setLabelFor(uniciteCheckbox);
        // The mnemonic is the first character of the translated mnemonic text, with 'Z' passed as
        // the fallback character.
        actionQuitter.setMnemonic(SwingUtil.getFirstCharAt(I18n.t("reefdb.common.cancel.mnemonic"), 'Z'));
        actionQuitter.setIcon(SwingUtil.createActionIcon("cancel"));
        actionValider.setMnemonic(SwingUtil.getFirstCharAt(I18n.t("reefdb.common.validate.mnemonic"), 'Z'));
        actionValider.setIcon(SwingUtil.createActionIcon("accept"));
        // Packing comes last so the window is sized to the complete layout, including the buttons
        // and their icons.
        editPmfmDialogUI.pack();
    }

    private void $initialize() {
        // Returns at once once setup has completed, so a second call does not rebuild the
        // components.
        if (allComponentsCreated){
            return ;
        }
        if (log.isDebugEnabled()) {
            log.debug(this);
        }
        // beforeInit runs before the model lookup and before any component exists.
        handler.beforeInit(this);
        $objectMap.put("editPmfmDialogUI", editPmfmDialogUI);
        createModel();
        table = new Table();
        $objectMap.put("$Table0", table);
        table.setName("$Table0");
        createAnalysteLabel();
        createAnalysteCombo();
        createPassageLabel();
        createPassageCheckbox();
        createPrelevementLabel();
        createPrelevementCheckbox();
        createRegroupementLabel();
        createRegroupementCheckbox();
        createUniciteLabel();
        createUniciteCheckbox();
        buttonPanel = new JPanel();
        $objectMap.put("$JPanel0", buttonPanel);
        buttonPanel.setName("$JPanel0");
        // GridLayout(1, 0) puts the buttons in one row with as many columns as buttons, each cell
        // the same width.
        buttonPanel.setLayout(new GridLayout(1, 0));
        createActionQuitter();
        createActionValider();
        editPmfmDialogUI.setName("editPmfmDialogUI");
        // The content pane needs its BorderLayout before $completeSetup adds the table and the
        // PAGE_END button panel.
        editPmfmDialogUI.getContentPane().setLayout(new BorderLayout());
        setTitle(I18n.t("reefdb.program.pmfm.edit.titre"));
        // Forces modality whichever constructor was used, replacing any modal flag or modality
        // type passed to super.
        setModal(true);
        // Bindings are registered before $completeSetup so its applyDataBinding pass finds all of
        // them.
        $registerDefaultBindings();
        $completeSetup();
        // afterInit runs last, when components, layout and bindings are all in place.
        handler.afterInit(this);
    }

    private void $registerDefaultBindings() {
        // Registers five bindings, one per control, in the same pattern. apply adds a listener for
        // one model property, process copies that property into the widget, and remove detaches
        // the listener; all three do nothing when model is null.
        registerDataBinding(new DefaultJAXXBinding(this, BINDING_ANALYSTE_COMBO_SELECTED_ITEM, true) {

            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("analysisDepartment", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (model != null) {
                    // Copies the model's analysis department into the combo selection whenever the
                    // binding is processed.
                    analysteCombo.setSelectedItem(model.getAnalysisDepartment());
                }
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("analysisDepartment", this);
                }
            }
        });
        registerDataBinding(new DefaultJAXXBinding(this, BINDING_PASSAGE_CHECKBOX_SELECTED, true) {

            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("survey", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (model != null) {
                    // Mirrors the model's survey flag in passageCheckbox. Setting the selection
                    // can fire that checkbox's item listener, which is why processDataBinding
                    // guards against re-entry.
                    passageCheckbox.setSelected(model.isSurvey());
                }
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("survey", this);
                }
            }
        });
        registerDataBinding(new DefaultJAXXBinding(this, BINDING_PRELEVEMENT_CHECKBOX_SELECTED, true) {

            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("sampling", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (model != null) {
                    // Mirrors the model's sampling flag in prelevementCheckbox.
                    prelevementCheckbox.setSelected(model.isSampling());
                }
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("sampling", this);
                }
            }
        });
        registerDataBinding(new DefaultJAXXBinding(this, BINDING_REGROUPEMENT_CHECKBOX_SELECTED, true) {

            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("grouping", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (model != null) {
                    // Mirrors the model's grouping flag in regroupementCheckbox.
                    regroupementCheckbox.setSelected(model.isGrouping());
                }
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("grouping", this);
                }
            }
        });
        registerDataBinding(new DefaultJAXXBinding(this, BINDING_UNICITE_CHECKBOX_SELECTED, true) {

            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("unique", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (model != null) {
                    // Mirrors the model's unique flag in uniciteCheckbox.
                    uniciteCheckbox.setSelected(model.isUnique());
                }
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("unique", this);
                }
            }
        });
    }
}
