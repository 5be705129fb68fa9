package fr.lorlerex.reefdb.ui.swing.content.home;

import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox;
import fr.lorlerex.reefdb.dto.SearchDateDTO;
import fr.lorlerex.reefdb.dto.StateDTO;
import fr.lorlerex.reefdb.dto.SynchronizationStatusDTO;
import fr.lorlerex.reefdb.dto.configuration.context.ContextDTO;
import fr.lorlerex.reefdb.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.reefdb.dto.data.survey.CampaignDTO;
import fr.lorlerex.reefdb.dto.referential.LocationDTO;
import fr.lorlerex.reefdb.ui.swing.ReefDbHelpBroker;
import fr.lorlerex.reefdb.ui.swing.content.ReefDbMainUI;
import fr.lorlerex.reefdb.ui.swing.content.home.operation.OperationsTableUI;
import fr.lorlerex.reefdb.ui.swing.content.home.survey.SurveysTableUI;
import fr.lorlerex.reefdb.ui.swing.util.ReefDbUI;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import jaxx.runtime.JAXXBinding;
import jaxx.runtime.JAXXContext;
import jaxx.runtime.JAXXObject;
import jaxx.runtime.JAXXObjectDescriptor;
import jaxx.runtime.JAXXUtil;
import jaxx.runtime.JAXXValidator;
import jaxx.runtime.SwingUtil;
import jaxx.runtime.binding.DefaultJAXXBinding;
import jaxx.runtime.context.DefaultJAXXContext;
import jaxx.runtime.swing.Table;
import jaxx.runtime.swing.help.JAXXHelpUI;
import jaxx.runtime.validator.swing.SwingValidator;
import jaxx.runtime.validator.swing.SwingValidatorUtil;
import jaxx.runtime.validator.swing.meta.Validator;
import jaxx.runtime.validator.swing.meta.ValidatorField;
import jaxx.runtime.validator.swing.ui.ImageValidationUI;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.i18n.I18n;
import org.nuiton.validator.NuitonValidatorScope;

/**
 * Panneau d'accueil.
 */

public class HomeUI
    extends JPanel
    implements JAXXHelpUI<ReefDbHelpBroker>, ReefDbUI<HomeUIModel, HomeUIHandler>, JAXXObject, JAXXValidator
{

    /**
     * Each BINDING_ constant repeats, as editorName.property, the id under which
     * $registerDefaultBindings stores one binding in $bindings. Pass them to applyDataBinding,
     * processDataBinding or removeDataBinding so the id always matches the registered literal.
     */
    public static final String BINDING_CAMPAIGN_COMBO_ACTION_ENABLED = "campaignCombo.actionEnabled";

    public static final String BINDING_CAMPAIGN_COMBO_SELECTED_ITEM = "campaignCombo.selectedItem";

    public static final String BINDING_COMMENT_EDITOR_TEXT = "commentEditor.text";

    public static final String BINDING_CONTEXT_COMBOBOX_SELECTED_ITEM = "contextCombobox.selectedItem";

    public static final String BINDING_END_DATE_EDITOR_LOCAL_DATE = "endDateEditor.localDate";

    public static final String BINDING_LOCATION_COMBO_ACTION_ENABLED = "locationCombo.actionEnabled";

    public static final String BINDING_LOCATION_COMBO_SELECTED_ITEM = "locationCombo.selectedItem";

    public static final String BINDING_PROGRAM_COMBO_ACTION_ENABLED = "programCombo.actionEnabled";

    public static final String BINDING_PROGRAM_COMBO_SELECTED_ITEM = "programCombo.selectedItem";

    /**
     * Id of the only binding that depends on three model properties (valid, controlValid and
     * modify) instead of one.
     */
    public static final String BINDING_SAVE_BUTTON_ENABLED = "saveButton.enabled";

    public static final String BINDING_SEARCH_DATE_COMBO_SELECTED_ITEM = "searchDateCombo.selectedItem";

    public static final String BINDING_SHARE_COMBO_SELECTED_ITEM = "shareCombo.selectedItem";

    public static final String BINDING_START_DATE_EDITOR_LOCAL_DATE = "startDateEditor.localDate";

    public static final String BINDING_STATE_COMBO_SELECTED_ITEM = "stateCombo.selectedItem";

    /**
     * Logger.
     */
    private static final Log log = LogFactory.getLog(HomeUI.class);

    private static final long serialVersionUID = 1L;

    /**
     * Opaque compressed descriptor of this UI; the only use in this class is decoding it in
     * $getJAXXObjectDescriptor, so it is kept as is.
     */
    private static final String $jaxxObjectDescriptor = "H4sIAAAAAAAAALVZzW8bxxVfq6Ioy/JHpEi2UztWFCeQ7GDlD6RJ4HxYoihYDi0JJm04UQt1uDui1lnubnaHMhnaRU9Fj/0T2nt6KNBTeyp66LmHXor+C0XRQ69F35vZr1kul0tvbcO0NPPm977fvHn8/p9KyXOVd56Rbld1OxYz2lR9sPH06V7zGdXYFvU013CY7Sriz8SkMnmgnNbDdY8p7x7U8Pi6f3y9Yrcd26JW7PTdmjLrsZ5JvWNKGVOuyCc0z1uvh9t3u07HDVBDodJQf/3vf03+Sv/5byYVpeuAdCqosjzqVKTJVE2ZNHSmzAOnE7JuEqsFYriG1QJ5z+BaxSSet0va9FvlZ8qpmjLtEBfAmLKSX2WOwc93HaaUj+023ScWNZmiHrmqceTSNnVVl9Ijval2DNV7DgKomm0xwFORXL0PH493HIfDTDOl1LZ1BLgzHsBDPBWhTDdd+xvqMuVGBswj+H2reR/ObXLq6Hj5hJiGTkBVQJCMHm74GHX8fBIsRggz1x5wS9wEF6C1uz69WEWickSLejykVgd/v4Afi+He+TasV1DfLguPcpqLIc05TeyDp5p20+4y5bOY1t92iO4aLXonbj/fpWqTEkutdsGaOtX5+U27i7BvhehnPQqRgdoN4z+PMtapCUll2JYfABclswm+DdI0qXz2jEbaDjFalgz+ziBBjTQRV7YmX0TKa4MHuDq4+LZMMOe4dssl7WEcg/0QexU/bgzsy/jR/hnT1khoiTSVAgKZw61BAplFRADZRxgdhi92ZfCPErsycnz3GMrAcGTclZE/S+zKyNHuHEQdBAobanZ/X0avxPwq9qu6wfNySQqEBsT/tkFNXT4UpOGtNGUgZakns3sQJZVHiasdbw3YKk7CiMuQIpApd94ha4hecLOJ5/cNDeqPjB6IfjtF9Bli6bLg9chOkMuRTLj4SCZY9IJU3ewwZlvesLw+rZlgA0HElAXJ3mIVCb+KPChMFm39RN4vm/SI7bRJizLlw4y63GGGqRpIp24S7ZuWa3csPRQyqo2ibhLDCmWPauqpa7zY3MRf38UPLSZmxz2hPY8TyD7LvGjEMbUeO/14BzFpFBG2Q12euQF6JS96eFLdkzGSPIK4uBNqrcU9Zns04YB2LEHJScquq/xQKtbQsqhRyxL1FBMHSsntwDJU94PBLucRbIn+5mKiv0FAvvvfpYW//fEfv98OmpovgPdiKmmsJ4NmAyouGIUZyPqc6GgwSNYfEufugVIWAc0btsspgtX9bRAO+L2Bx0WM3SfeMUCUTv39T39e+ulff6BMbiuzpk30bYL0O0qZHbtgBdvUu84X97hEc89n4PM8/JsCgx4ZJgNvcVdPMbcD/50B+udbVLNd0T+UjojpwXoZ1x9RD3tEn3QKr1+I1T7veV52wXSXU0wXyt8s/+U/C/Xf3QvMNwHqXBpKHpmw9LUybVimYVHeFfoNX2oXeNrxaEe3o8YurdVToNk7n+wa/N6nyz9fDFhrAjqJQ+GoPWvb1jrgrOk+2gH0xiO/4ArhT7/k+MnqOAJ/Eps+29Wx6dvsb/KfhBt7quZSgGkYzKS62Fllqyt+OvLs8zsolSHNytraS/DtoYNp1ug54KkrfdEsPt5RK3u7jerTxuH+xm61dtj4ar+aokBK4+aMVmBO2IfqO4y2mfKmiAsV6qUPtIqCzfjZ0IPI8eVOEyDZFY7iPxEz4I1UA1bbDuv59rt98wP+dy1V+UTPmEP1kPW9cXyHLQFUzPBCS/Hc1chz9WqtWmns7O2O8l1KQ5tDhRkTb+RtzPlzfakJfYkZD66AuukLHrhQDejSxJBb31ESYH0nXOAd9Lwy07FEdQIgsV61sFDpGM0isAyv4nPwtjkp1XmEJeJwMRaHPn0yEGcCUZnyhmDWsG2zYTg7tz6GtSXZX5Fk57EobsSaEb82ZpqD23Q8h5ztx5v2yB8Xkv7wydL4S++C/6M3Lofe2BcMMp0RKwo++UBR8OV8ja6QnkDjpob0uMlIjYAuNRakJ9RrSY2azyFvagT0A6kRiPo6U0Oy6di1Kv6wysgNny41IOKPtxw3jc9CuuE4wGr6hSI//sZgkNQBH15pDGKPwfEv6guRGvXw1ZiMg9noQZl6XSfem+PcmddHXtfitv5wLfLuQtIy8KRMkyt8auYwetkMWjaI65hNgmfyEOcm39FjcooFUVU8fYcFkfQyHi9L5vrR2CQy4lLSiEjU8VIDLBrKjB9g85IxB2OrxMGHs32FsgAKh9OcSOH3BhTuWdqxa1vGd7z+1DP0D0dHxfRHmEH9cXU421z6w3tu/pA4jmmIWipqL2RKv4JzEPGrquE76GXiQim5wbuOW2nZt5IgUUVmq3yaoppijHmaiUugwQ+8nXGAGU6aYvHhzKtq9mZflKss1aaODEsPNXsrVdBUnS6mkg7RRhodFXGU7dEsbaY1Ymko6+IgwJcUIumT/qjBlHhOAHGd4bcGnlrZ2K1Ua4OV1b/R+UhmiAfDYU2ODiZV5fl+nZxkajyFM5/h+n40vr71jSfVSNv5xFOMc5Mj4WoiEoBEtZsedU9EgwUtKw36r43+atCA8W9VVteWX7xYDp8roJFrm/7O2vL774dbD23dOOoNqfyxwVeOy+XcYfgtj/+lw9V+Yl7gzwL9cUEqT2nM+Epcrw9whQeQCY4JJ4SZAiSHkTlkKBliOvtJn3+v9Rj9L5oJDKbVlXW+v+6YttWiHddTnzmtlTUsy3ysO8T60dw3zwzCJD0bPKWc/RRsQZabUH5AlM8HgCfwc3YkIixPfI8fv01HWCqMcCmHVjM46cOBRAbOlcKSvJcL4Q8ZCNcLy/BBYRluFpbhdmEZflRYho8Ly/BpYRk+LyzDZmEZtgojfFlYi73CMjRy5PjCse0a38ENRcwN02hZ+F7NgHxSWKivcwg1SwJRnmYg/TiPLJNKBsJhYW30wgij7/ZRWjiFEXLNJgyNfwFXqAhPXspAyFVCMxFyFcBMhHwxlYWQK6YyEfL5MwsB/fk/qHYz00kmAAA=";

    /**
     * Records parentUI through ApplicationUIUtil before $initialize, so whatever that call sets up
     * is in place when the handler's beforeInit and createModel run. Field initializers, including
     * handler and the binding maps, have already run by the time the constructor body starts.
     */
    public HomeUI(ReefDbMainUI parentUI) {
        ApplicationUIUtil.setParentUI(this, parentUI);this.$initialize();
    }

    /**
     * The layout passed here reaches JPanel, but $initialize later replaces it with a
     * BorderLayout, which the "Before" and "Center" constraints in addChildrenToHomePanel rely on.
     */
    public HomeUI(LayoutManager layout, boolean isDoubleBuffered) {
        super(layout, isDoubleBuffered);
        this.$initialize();
    }

    /**
     * JAXXUtil.initContext runs before $initialize so that createModel can resolve HomeUIModel
     * through the delegate context; the layout argument is again replaced by a BorderLayout during
     * initialization.
     */
    public HomeUI(JAXXContext parentContext, LayoutManager layout, boolean isDoubleBuffered) {
        super(layout, isDoubleBuffered);
        JAXXUtil.initContext(this, parentContext);this.$initialize();
    }

    /**
     * No parent context is attached here. If createModel obtains no model, every binding's null
     * check makes it do nothing, and the validator and the combos receive a null bean.
     */
    public HomeUI() {
        this.$initialize();
    }

    public HomeUI(JAXXContext parentContext) {
        JAXXUtil.initContext(this, parentContext);this.$initialize();
    }

    public HomeUI(boolean isDoubleBuffered) {
        super(isDoubleBuffered);
        this.$initialize();
    }

    public HomeUI(JAXXContext parentContext, boolean isDoubleBuffered) {
        super(isDoubleBuffered);
        JAXXUtil.initContext(this, parentContext);this.$initialize();
    }

    public HomeUI(LayoutManager layout) {
        super(layout);
        this.$initialize();
    }

    public HomeUI(JAXXContext parentContext, LayoutManager layout) {
        super(layout);
        JAXXUtil.initContext(this, parentContext);this.$initialize();
    }

    /**
     * @return the decoded object descriptor of this UI
     */
    public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
        // Decodes the compressed constant on every call; nothing is cached, so callers that need
        // the descriptor repeatedly should keep the result.
        return JAXXUtil.decodeCompressedJAXXObjectDescriptor($jaxxObjectDescriptor);
    }

    /**
     * Ids of bindings currently inside processDataBinding; used as a re-entrance guard so pushing
     * a value that triggers listeners does not process the same id recursively.
     */
    protected List<Object> $activeBindings = new ArrayList<Object>();

    protected Map<String, Object> $bindingSources = new HashMap<String, Object>();

    /**
     * A TreeMap keeps binding ids sorted, so getDataBindings and the applyDataBinding pass in
     * $completeSetup visit bindings in alphabetical id order, for example
     * campaignCombo.actionEnabled before contextCombobox.selectedItem.
     */
    protected final Map<String, JAXXBinding> $bindings = new TreeMap<String, JAXXBinding>();

    /**
     * Maps every component id, including the anonymous $JPanel and $Table containers and the
     * model, validator and broker, to its instance; filled by the create methods and read by
     * getObjectById and getValidator.
     */
    protected Map<String, Object> $objectMap = new HashMap<String, Object>();

    protected Map<?, ?> $previousValues = new HashMap<Object, Object>();

    /**
     * Stays false until $completeSetup starts. While false, every addChildrenTo method and the
     * binding apply, process and remove calls are no-ops, and once true $initialize refuses to run
     * again.
     */
    private boolean allComponentsCreated = false;

    /**
     * Local context that getContextValue, setContextValue and removeContextValue all delegate to;
     * createModel reads the model from it.
     */
    protected final JAXXContext delegateContext = new DefaultJAXXContext();

    protected javax.swing.JLabel andLabel;
    protected fr.lorlerex.reefdb.ui.swing.ReefDbHelpBroker broker;
    /**
     * The generic element type of each combo is only a compile-time hint; the runtime bean type is
     * set later in $completeSetup with setBeanType.
     */
    protected fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox<CampaignDTO> campaignCombo;
    protected javax.swing.JLabel campaignLabel;
    protected javax.swing.JPanel campaignPanel;
    protected javax.swing.JButton clearButton;
    protected javax.swing.JButton closeButton;
    protected javax.swing.JTextField commentEditor;
    protected javax.swing.JLabel commentLabel;
    protected javax.swing.JPanel commentPanel;
    protected fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox<ContextDTO> contextCombobox;
    protected javax.swing.JLabel datesLabel;
    protected fr.lorlerex.quadrige3.ui.swing.component.date.JLocalDatePicker endDateEditor;
    /**
     * Created by a field initializer, so createHandler runs before any constructor body and before
     * $initialize calls beforeInit on this same instance.
     */
    protected final fr.lorlerex.reefdb.ui.swing.content.home.HomeUIHandler handler = createHandler();
    protected javax.swing.JPanel homeMain;
    protected javax.swing.JPanel homeMenu;
    /**
     * Self reference registered in $objectMap under "homePanel" so the root panel can be found by
     * id like any child.
     */
    protected fr.lorlerex.reefdb.ui.swing.content.home.HomeUI homePanel = this;
    protected fr.lorlerex.reefdb.ui.swing.util.image.BackgroundPanel leftImage;
    protected fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox<LocationDTO> locationCombo;
    protected javax.swing.JLabel locationLabel;
    protected javax.swing.JPanel locationPanel;
    protected javax.swing.JPanel menuContextPanel;
    protected jaxx.runtime.swing.Table menuSelectionPanel;
    /**
     * Taken from the context once, in createModel; bindings read this field each time they run, so
     * replacing it later does not move listeners already attached to the old instance.
     */
    protected fr.lorlerex.reefdb.ui.swing.content.home.HomeUIModel model;
    /**
     * Annotation links the operations table editor to the operationsTableUIModel property of the
     * validator whose id is "validator"; registerValidatorFields picks these annotations up
     * through SwingValidatorUtil.detectValidatorFields.
     */
    @ValidatorField(validatorId = "validator", propertyName = "operationsTableUIModel", editorName = "operationsTable")
    protected fr.lorlerex.reefdb.ui.swing.content.home.operation.OperationsTableUI operationsTable;
    protected fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox<ProgramDTO> programCombo;
    protected javax.swing.JLabel programLabel;
    protected javax.swing.JPanel programPanel;
    protected javax.swing.JButton saveButton;
    protected javax.swing.JButton searchButton;
    protected fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox<SearchDateDTO> searchDateCombo;
    protected javax.swing.JPanel selectionButtonsPanel;
    protected javax.swing.JPanel separatorPanel;
    protected fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox<SynchronizationStatusDTO> shareCombo;
    protected javax.swing.JLabel shareLabel;
    protected javax.swing.JPanel sharePanel;
    protected fr.lorlerex.quadrige3.ui.swing.component.date.JLocalDatePicker startDateEditor;
    protected fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox<StateDTO> stateCombo;
    protected javax.swing.JLabel stateLabel;
    protected javax.swing.JPanel statePanel;
    /**
     * Same link for the surveys table, through the surveysTableUIModel property of the "validator"
     * validator.
     */
    @ValidatorField(validatorId = "validator", propertyName = "surveysTableUIModel", editorName = "surveysTable")
    protected fr.lorlerex.reefdb.ui.swing.content.home.survey.SurveysTableUI surveysTable;
    /**
     * Marked so that SwingValidatorUtil.detectValidators in $completeSetup reports "validator" as
     * a validator id of this UI.
     */
    @Validator(validatorId = "validator")
    protected jaxx.runtime.validator.swing.SwingValidator<HomeUIModel> validator;
    /**
     * Starts empty and is replaced by the detected id list at the end of $completeSetup, so
     * getValidator returns null for every id before that point.
     */
    protected List<String> validatorIds = new ArrayList<String>();

    /**
     * Containers without their own id: $JPanel0 is the left column (homeMenu on top, leftImage
     * below), $JPanel1 holds the dates label, the search date combo and the start date, and
     * $JPanel2 holds the "and" label with the end date.
     */
    private javax.swing.JPanel $JPanel0;
    private javax.swing.JPanel $JPanel1;
    private javax.swing.JPanel $JPanel2;
    /**
     * $JPanel3 is the one-row close and save bar under the tables.
     */
    private javax.swing.JPanel $JPanel3;
    /**
     * Grid container in which the surveys table sits over the operations table.
     */
    private jaxx.runtime.swing.Table $Table0;

    /**
     * Attaches the binding's listeners only after all components exist and only for a registered
     * id, then always goes through processDataBinding to push the current model value. For
     * example, applyDataBinding(BINDING_SAVE_BUTTON_ENABLED) adds three model listeners and
     * immediately recomputes saveButton's enabled state.
     */
    public void applyDataBinding(String id) {
        if (allComponentsCreated && $bindings.containsKey(id)) {
            getDataBinding(id).applyDataBinding();}
        processDataBinding(id);}
    /**
     * Widens JComponent's protected firePropertyChange to public without changing its behavior, so
     * other code holding this panel can fire property events on it.
     */
    @Override public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        super.firePropertyChange(propertyName, oldValue, newValue);}
    public Map<String, Object> get$objectMap() {return $objectMap;}
    public JAXXBinding getDataBinding(String id) {return $bindings.get(id);}
    /**
     * Returns a fresh array in sorted id order because $bindings is a TreeMap; changing the array
     * does not affect the registered bindings.
     */
    public JAXXBinding[] getDataBindings() {return ($bindings.values().toArray(new JAXXBinding[$bindings.size()]));}
    public Object getObjectById(String id) {return $objectMap.get(id);}
    /**
     * If the id is already being processed and atLeastOneTime is false, the nested call returns at
     * once. Otherwise the id is marked active, the binding pushes its value, and the finally block
     * unmarks it even if the binding throws, so a failed update does not block later ones. With
     * atLeastOneTime true the id is added twice and each finally removes one copy.
     */
    public void processDataBinding(String id, boolean atLeastOneTime) {
        if ((!atLeastOneTime) && ($activeBindings.contains(id))) {return;}
        $activeBindings.add(id);
        try {if (allComponentsCreated && $bindings.containsKey(id)) {
                getDataBinding(id).processDataBinding();}
        } finally { $activeBindings.remove(id);
        }}
    public void processDataBinding(String id) {processDataBinding(id, false);}
    /**
     * Stores the binding under its own id, replacing any earlier entry with the same id.
     */
    public void registerDataBinding(JAXXBinding binding) {
        $bindings.put(binding.getId(), binding);}
    /**
     * Detaches the binding's model listeners but keeps it in $bindings, so a later
     * applyDataBinding with the same id can attach it again.
     */
    public void removeDataBinding(String id) {
        if (allComponentsCreated && $bindings.containsKey(id)) {
            getDataBinding(id).removeDataBinding();
        }
    }

    public JAXXContext getDelegateContext() {return delegateContext;}
    /**
     * Unchecked cast of whatever the delegate context holds for the class k under the default
     * (null) name.
     */
    public <T>T getContextValue(Class<T>k){return(T)delegateContext.getContextValue(k,null);}
    public <T>T getContextValue(Class<T>k,String s){return(T)delegateContext.getContextValue(k,s);}
    public <O extends Container>O getParentContainer(Class<O>k){return SwingUtil.getParentContainer(this,k);}
    public <O extends Container>O getParentContainer(Object s,Class<O>k){return SwingUtil.getParentContainer(s,k);}
    public <T>void removeContextValue(Class<T>k){delegateContext.removeContextValue(k,null);}
    public <T>void removeContextValue(Class<T>k,String s){delegateContext.removeContextValue(k,s);}
    public <T>void setContextValue(T o){delegateContext.setContextValue(o,null);}
    public <T>void setContextValue(T o,String s){delegateContext.setContextValue(o,s);}

    /**
     * Returns the object registered under id only when id is among the detected validator ids, for
     * example getValidator("validator") after setup; any other id, or any id before
     * $completeSetup, yields null.
     */
    public SwingValidator<?> getValidator(String id){return((SwingValidator<?>)((validatorIds.contains(id))?getObjectById(id):null));}
    public List<String> getValidatorIds(){return validatorIds;}
    public void registerValidatorFields(){SwingValidatorUtil.detectValidatorFields(this);}

    /**
     * Target of the listener built by name in createEndDateEditor through
     * JAXXUtil.getEventListener, so renaming this method requires changing that string as well.
     */
    public void doActionPerformed__on__endDateEditor(ActionEvent event) {if (log.isDebugEnabled()) {log.debug(event);}
// The property name "endDate" must match the one the endDateEditor.localDate binding listens on,
// otherwise the picker and the model drift apart.
handler.setLocalDate(event,"endDate");
}
    /**
     * Bound by name from createStartDateEditor; the "startDate" name matches the
     * startDateEditor.localDate binding.
     */
    public void doActionPerformed__on__startDateEditor(ActionEvent event) {if (log.isDebugEnabled()) {log.debug(event);}
handler.setLocalDate(event,"startDate");
}
    /**
     * Runs on every key release in the comment field, so the handler receives the text with
     * property name "comment", the same property the commentEditor.text binding listens on.
     */
    public void doKeyReleased__on__commentEditor(KeyEvent event) {if (log.isDebugEnabled()) {log.debug(event);}
handler.setText(event,"comment");
}

    // ---------------------------------------------------------------------- //
    // --- getter(s) methods ---------------------------------------------- //
    // ---------------------------------------------------------------------- //

    public javax.swing.JLabel getAndLabel() {return andLabel;}
    /**
     * Broker created in createBroker; showHelp calls it, so it must exist before any help request.
     */
    @Override public fr.lorlerex.reefdb.ui.swing.ReefDbHelpBroker getBroker() {return broker;}
    public fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox<CampaignDTO> getCampaignCombo() {return campaignCombo;}
    public javax.swing.JLabel getCampaignLabel() {return campaignLabel;}
    public javax.swing.JPanel getCampaignPanel() {return campaignPanel;}
    public javax.swing.JButton getClearButton() {return clearButton;}
    public javax.swing.JButton getCloseButton() {return closeButton;}
    public javax.swing.JTextField getCommentEditor() {return commentEditor;}
    public javax.swing.JLabel getCommentLabel() {return commentLabel;}
    public javax.swing.JPanel getCommentPanel() {return commentPanel;}
    public fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox<ContextDTO> getContextCombobox() {return contextCombobox;}
    public javax.swing.JLabel getDatesLabel() {return datesLabel;}
    public fr.lorlerex.quadrige3.ui.swing.component.date.JLocalDatePicker getEndDateEditor() {return endDateEditor;}
    @Override public fr.lorlerex.reefdb.ui.swing.content.home.HomeUIHandler getHandler() {return handler;}
    public javax.swing.JPanel getHomeMain() {return homeMain;}
    public javax.swing.JPanel getHomeMenu() {return homeMenu;}
    public fr.lorlerex.reefdb.ui.swing.util.image.BackgroundPanel getLeftImage() {return leftImage;}
    public fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox<LocationDTO> getLocationCombo() {return locationCombo;}
    public javax.swing.JLabel getLocationLabel() {return locationLabel;}
    public javax.swing.JPanel getLocationPanel() {return locationPanel;}
    public javax.swing.JPanel getMenuContextPanel() {return menuContextPanel;}
    public jaxx.runtime.swing.Table getMenuSelectionPanel() {return menuSelectionPanel;}
    @Override public fr.lorlerex.reefdb.ui.swing.content.home.HomeUIModel getModel() {return model;}
    public fr.lorlerex.reefdb.ui.swing.content.home.operation.OperationsTableUI getOperationsTable() {return operationsTable;}
    public fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox<ProgramDTO> getProgramCombo() {return programCombo;}
    public javax.swing.JLabel getProgramLabel() {return programLabel;}
    public javax.swing.JPanel getProgramPanel() {return programPanel;}
    public javax.swing.JButton getSaveButton() {return saveButton;}
    public javax.swing.JButton getSearchButton() {return searchButton;}
    public fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox<SearchDateDTO> getSearchDateCombo() {return searchDateCombo;}
    public javax.swing.JPanel getSelectionButtonsPanel() {return selectionButtonsPanel;}
    public javax.swing.JPanel getSeparatorPanel() {return separatorPanel;}
    public fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox<SynchronizationStatusDTO> getShareCombo() {return shareCombo;}
    public javax.swing.JLabel getShareLabel() {return shareLabel;}
    public javax.swing.JPanel getSharePanel() {return sharePanel;}
    public fr.lorlerex.quadrige3.ui.swing.component.date.JLocalDatePicker getStartDateEditor() {return startDateEditor;}
    public fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox<StateDTO> getStateCombo() {return stateCombo;}
    public javax.swing.JLabel getStateLabel() {return stateLabel;}
    public javax.swing.JPanel getStatePanel() {return statePanel;}
    public fr.lorlerex.reefdb.ui.swing.content.home.survey.SurveysTableUI getSurveysTable() {return surveysTable;}
    public jaxx.runtime.validator.swing.SwingValidator<HomeUIModel> getValidator() {return validator;}

    /**
     * Installs help on component c through the given broker, which may differ from the broker of
     * this panel.
     */
    @Override public void registerHelpId(ReefDbHelpBroker broker2, Component c, String helpId) {
        broker2.installUI(c, helpId);}

    /**
     * Opens help for id through this panel's broker, with this panel passed as the calling
     * component.
     */
    public void showHelp(String id) {getBroker().showHelp(this,id);}

    protected JPanel get$JPanel0() {return $JPanel0;}
    protected JPanel get$JPanel1() {return $JPanel1;}
    protected JPanel get$JPanel2() {return $JPanel2;}
    protected JPanel get$JPanel3() {return $JPanel3;}
    protected Table get$Table0() {return $Table0;}

    /**
     * Like every addChildrenTo method, this returns early until $completeSetup has set
     * allComponentsCreated. In a BorderLayout "First" puts the label at the top and a null
     * constraint puts the combo in the center, so it takes the remaining width.
     */
    protected void addChildrenToCampaignPanel(){ if (!allComponentsCreated) {return;}
campaignPanel.add(campaignLabel,"First");
campaignPanel.add(campaignCombo, null);
}
protected void addChildrenToCommentPanel(){ if (!allComponentsCreated) {return;}
commentPanel.add(commentLabel,"First");
commentPanel.add(commentEditor, null);
}
/**
 * The grid of tables fills the center of homeMain and the close and save bar sits at the bottom
 * ("Last").
 */
protected void addChildrenToHomeMain(){ if (!allComponentsCreated) {return;}
homeMain.add($Table0, null);
homeMain.add($JPanel3,"Last");
}
/**
 * homeMenu uses a page-axis BoxLayout, so these four parts stack top to bottom in the order they
 * are added here.
 */
protected void addChildrenToHomeMenu(){ if (!allComponentsCreated) {return;}
homeMenu.add(menuContextPanel, null);
homeMenu.add(separatorPanel, null);
homeMenu.add(menuSelectionPanel, null);
homeMenu.add(selectionButtonsPanel, null);
}
/**
 * Relies on the BorderLayout set in $initialize: "Before" puts the left column at the line start
 * and homeMain takes the center.
 */
protected void addChildrenToHomePanel(){ if (!allComponentsCreated) {return;}
this.add($JPanel0,"Before");
this.add(this.homeMain, "Center");
}
protected void addChildrenToLocationPanel(){ if (!allComponentsCreated) {return;}
locationPanel.add(locationLabel,"First");
locationPanel.add(locationCombo, null);
}
protected void addChildrenToMenuContextPanel(){ if (!allComponentsCreated) {return;}
menuContextPanel.add(contextCombobox, null);
}
/**
 * One column of eight rows: gridy 0 to 7 gives campaign, program, location, state, share, comment,
 * the start-date row and the end-date row. Each cell has zero weight, no fill and 3-pixel insets,
 * so moving a row means changing its gridy, not the call order.
 */
protected void addChildrenToMenuSelectionPanel(){ if (!allComponentsCreated) {return;}
menuSelectionPanel.add(campaignPanel, new GridBagConstraints(0,0,1,1,0.0d,0.0d,GridBagConstraints.CENTER,GridBagConstraints.NONE,new Insets(3,3,3,3),0,0));
menuSelectionPanel.add(programPanel, new GridBagConstraints(0,1,1,1,0.0d,0.0d,GridBagConstraints.CENTER,GridBagConstraints.NONE,new Insets(3,3,3,3),0,0));
menuSelectionPanel.add(locationPanel, new GridBagConstraints(0,2,1,1,0.0d,0.0d,GridBagConstraints.CENTER,GridBagConstraints.NONE,new Insets(3,3,3,3),0,0));
menuSelectionPanel.add(statePanel, new GridBagConstraints(0,3,1,1,0.0d,0.0d,GridBagConstraints.CENTER,GridBagConstraints.NONE,new Insets(3,3,3,3),0,0));
menuSelectionPanel.add(sharePanel, new GridBagConstraints(0,4,1,1,0.0d,0.0d,GridBagConstraints.CENTER,GridBagConstraints.NONE,new Insets(3,3,3,3),0,0));
menuSelectionPanel.add(commentPanel, new GridBagConstraints(0,5,1,1,0.0d,0.0d,GridBagConstraints.CENTER,GridBagConstraints.NONE,new Insets(3,3,3,3),0,0));
menuSelectionPanel.add($JPanel1, new GridBagConstraints(0,6,1,1,0.0d,0.0d,GridBagConstraints.CENTER,GridBagConstraints.NONE,new Insets(3,3,3,3),0,0));
menuSelectionPanel.add($JPanel2, new GridBagConstraints(0,7,1,1,0.0d,0.0d,GridBagConstraints.CENTER,GridBagConstraints.NONE,new Insets(3,3,3,3),0,0));
}
protected void addChildrenToProgramPanel(){ if (!allComponentsCreated) {return;}
programPanel.add(programLabel,"First");
programPanel.add(programCombo, null);
}
/**
 * The panel has a one-row GridLayout, so clear and search get equal widths, with clear on the
 * left.
 */
protected void addChildrenToSelectionButtonsPanel(){ if (!allComponentsCreated) {return;}
selectionButtonsPanel.add(clearButton, null);
selectionButtonsPanel.add(searchButton, null);
}
protected void addChildrenToSharePanel(){ if (!allComponentsCreated) {return;}
sharePanel.add(shareLabel,"First");
sharePanel.add(shareCombo, null);
}
protected void addChildrenToStatePanel(){ if (!allComponentsCreated) {return;}
statePanel.add(stateLabel,"First");
statePanel.add(stateCombo, null);
}
/**
 * Sets the decoration class and points the validator at the model; if model is null, the bean is
 * null as well.
 */
protected void addChildrenToValidator(){ if (!allComponentsCreated) {return;}
validator.setUiClass(ImageValidationUI.class);
validator.setBean(model);
}
protected void createAndLabel(){
$objectMap.put("andLabel",this.andLabel = new javax.swing.JLabel());
andLabel.setName("andLabel");
andLabel.setText(I18n.t("reefdb.property.and", new Object[] {}));
}
protected void createBroker(){
// The broker is built with the help id "reefdb.home.help"; showHelp and getBroker use this
// instance.
$objectMap.put("broker",this.broker = new ReefDbHelpBroker("reefdb.home.help"));
}
protected void createCampaignCombo(){
// Passing this panel to the combo's constructor ties it to this UI; the raw constructor call is
// assigned to the typed field without a check.
$objectMap.put("campaignCombo",this.campaignCombo = new ExtendedComboBox(this));
campaignCombo.setName("campaignCombo");
campaignCombo.setFilterable(true);
campaignCombo.setShowDecorator(false);
// The property name "campaign" is the same one the campaignCombo.selectedItem binding listens on.
campaignCombo.setProperty("campaign");
campaignCombo.setActionToolTipI18n("reefdb.common.unfilter");
campaignCombo.setShowReset(true);
// The action button's enabled state follows the campaignsFiltered binding, and its icon is set in
// $completeSetup.
campaignCombo.setShowActionButton(true);
}
protected void createCampaignLabel(){
$objectMap.put("campaignLabel",this.campaignLabel = new javax.swing.JLabel());
campaignLabel.setName("campaignLabel");
campaignLabel.setText(I18n.t("reefdb.property.campaign", new Object[] {}));
}
protected void createCampaignPanel(){
$objectMap.put("campaignPanel",this.campaignPanel = new javax.swing.JPanel());
campaignPanel.setName("campaignPanel");
campaignPanel.setLayout(new BorderLayout());
}
protected void createClearButton(){
$objectMap.put("clearButton",this.clearButton = new javax.swing.JButton());
clearButton.setName("clearButton");
clearButton.setText(I18n.t("reefdb.action.search.clear.label", new Object[] {}));
clearButton.setToolTipText(I18n.t("reefdb.action.search.clear.tip", new Object[] {}));
// Only the action class is attached as a client property; no listener is added to the button in
// this class.
clearButton.putClientProperty("applicationAction", ClearAction.class);
}
protected void createCloseButton(){
$objectMap.put("closeButton",this.closeButton = new javax.swing.JButton());
closeButton.setName("closeButton");
closeButton.setText(I18n.t("reefdb.common.close", new Object[] {}));
// Client property carrying the keystroke text "ctrl W" next to the action class for this button.
closeButton.putClientProperty("applicationActionKey", "ctrl W");
closeButton.putClientProperty("applicationAction", CloseAction.class);
}
protected void createCommentEditor(){
$objectMap.put("commentEditor",this.commentEditor = new javax.swing.JTextField());
commentEditor.setName("commentEditor");
commentEditor.setColumns(15);
// The listener is resolved from the method name string, which must stay equal to the
// doKeyReleased__on__commentEditor method name.
commentEditor.addKeyListener((java.awt.event.KeyListener)JAXXUtil.getEventListener(java.awt.event.KeyListener.class,"keyReleased",this,"doKeyReleased__on__commentEditor"));
}
protected void createCommentLabel(){
$objectMap.put("commentLabel",this.commentLabel = new javax.swing.JLabel());
commentLabel.setName("commentLabel");
commentLabel.setText(I18n.t("reefdb.property.comment", new Object[] {}));
}
protected void createCommentPanel(){
$objectMap.put("commentPanel",this.commentPanel = new javax.swing.JPanel());
commentPanel.setName("commentPanel");
commentPanel.setLayout(new BorderLayout());
}
/**
 * Unlike the campaign, program and location combos, the context combo has no action button, only
 * filtering and a reset.
 */
protected void createContextCombobox(){
$objectMap.put("contextCombobox",this.contextCombobox = new ExtendedComboBox(this));
contextCombobox.setName("contextCombobox");
contextCombobox.setFilterable(true);
contextCombobox.setShowDecorator(false);
contextCombobox.setProperty("context");
contextCombobox.setShowReset(true);
}
protected void createDatesLabel(){
$objectMap.put("datesLabel",this.datesLabel = new javax.swing.JLabel());
datesLabel.setName("datesLabel");
datesLabel.setText(I18n.t("reefdb.property.date", new Object[] {}));
}
protected void createEndDateEditor(){
$objectMap.put("endDateEditor",this.endDateEditor = new fr.lorlerex.quadrige3.ui.swing.component.date.JLocalDatePicker());
endDateEditor.setName("endDateEditor");
// Each action event on the picker goes to doActionPerformed__on__endDateEditor, found by its name.
endDateEditor.addActionListener((java.awt.event.ActionListener)JAXXUtil.getEventListener(java.awt.event.ActionListener.class,"actionPerformed",this,"doActionPerformed__on__endDateEditor"));
// Client property "selectOnFocus" is set to true on this picker, as it is on the start picker.
endDateEditor.putClientProperty("selectOnFocus", true);
}
/**
 * Called from the handler field initializer, so a subclass overriding it runs before that
 * subclass's own fields are initialized.
 */
protected HomeUIHandler createHandler(){return new fr.lorlerex.reefdb.ui.swing.content.home.HomeUIHandler();}
protected void createHomeMain(){
$objectMap.put("homeMain",this.homeMain = new javax.swing.JPanel());
homeMain.setName("homeMain");
homeMain.setLayout(new BorderLayout());
}
protected void createHomeMenu(){
$objectMap.put("homeMenu",this.homeMenu = new javax.swing.JPanel());
homeMenu.setName("homeMenu");
// The axis value 3 is BoxLayout.PAGE_AXIS, a vertical stack for left-to-right text.
homeMenu.setLayout(new BoxLayout(homeMenu, 3));
}
protected void createLeftImage(){
$objectMap.put("leftImage",this.leftImage = new fr.lorlerex.reefdb.ui.swing.util.image.BackgroundPanel());
leftImage.setName("leftImage");
}
protected void createLocationCombo(){
$objectMap.put("locationCombo",this.locationCombo = new ExtendedComboBox(this));
locationCombo.setName("locationCombo");
locationCombo.setFilterable(true);
locationCombo.setShowDecorator(false);
locationCombo.setProperty("location");
locationCombo.setActionToolTipI18n("reefdb.common.unfilter");
locationCombo.setShowReset(true);
locationCombo.setShowActionButton(true);
}
protected void createLocationLabel(){
$objectMap.put("locationLabel",this.locationLabel = new javax.swing.JLabel());
locationLabel.setName("locationLabel");
locationLabel.setText(I18n.t("reefdb.property.location", new Object[] {}));
}
protected void createLocationPanel(){
$objectMap.put("locationPanel",this.locationPanel = new javax.swing.JPanel());
locationPanel.setName("locationPanel");
locationPanel.setLayout(new BorderLayout());
}
protected void createMenuContextPanel(){
$objectMap.put("menuContextPanel",this.menuContextPanel = new javax.swing.JPanel());
menuContextPanel.setName("menuContextPanel");
// Tags the panel with panelType "context"; menuSelectionPanel carries "selection" instead.
menuContextPanel.putClientProperty("panelType", "context");
}
protected void createMenuSelectionPanel(){
$objectMap.put("menuSelectionPanel",this.menuSelectionPanel = new jaxx.runtime.swing.Table());
menuSelectionPanel.setName("menuSelectionPanel");
menuSelectionPanel.putClientProperty("panelType", "selection");
}
protected void createModel(){
// Reads HomeUIModel from the delegate context and also registers it in $objectMap under "model";
// this runs before the validator and bindings are created, and they read this field.
$objectMap.put("model",this.model = getContextValue(HomeUIModel.class));
}
protected void createOperationsTable(){
// This panel is passed to the table UI's constructor; the translated title stored under
// "validatorLabel" names this editor.
$objectMap.put("operationsTable",this.operationsTable = new OperationsTableUI(this));
operationsTable.setName("operationsTable");
operationsTable.putClientProperty("validatorLabel", I18n.t("reefdb.home.samplingOperation.title", new Object[] {}));
}
protected void createProgramCombo(){
$objectMap.put("programCombo",this.programCombo = new ExtendedComboBox(this));
programCombo.setName("programCombo");
programCombo.setFilterable(true);
programCombo.setShowDecorator(false);
programCombo.setProperty("program");
programCombo.setActionToolTipI18n("reefdb.common.unfilter");
programCombo.setShowReset(true);
programCombo.setShowActionButton(true);
}
protected void createProgramLabel(){
$objectMap.put("programLabel",this.programLabel = new javax.swing.JLabel());
programLabel.setName("programLabel");
programLabel.setText(I18n.t("reefdb.property.program", new Object[] {}));
}
protected void createProgramPanel(){
$objectMap.put("programPanel",this.programPanel = new javax.swing.JPanel());
programPanel.setName("programPanel");
programPanel.setLayout(new BorderLayout());
}
protected void createSaveButton(){
$objectMap.put("saveButton",this.saveButton = new javax.swing.JButton());
saveButton.setName("saveButton");
saveButton.setText(I18n.t("reefdb.common.save", new Object[] {}));
saveButton.setToolTipText(I18n.t("reefdb.action.save.observations", new Object[] {}));
saveButton.putClientProperty("applicationActionKey", "ctrl S");
// Ctrl+S keystroke text and SaveAction class are attached as client properties; the enabled state
// comes from the saveButton.enabled binding.
saveButton.putClientProperty("applicationAction", SaveAction.class);
}
protected void createSearchButton(){
$objectMap.put("searchButton",this.searchButton = new javax.swing.JButton());
searchButton.setName("searchButton");
searchButton.setText(I18n.t("reefdb.action.search.label", new Object[] {}));
searchButton.setToolTipText(I18n.t("reefdb.action.search.tip", new Object[] {}));
searchButton.putClientProperty("applicationAction", SearchAction.class);
}
protected void createSearchDateCombo(){
$objectMap.put("searchDateCombo",this.searchDateCombo = new ExtendedComboBox(this));
searchDateCombo.setName("searchDateCombo");
searchDateCombo.setFilterable(true);
searchDateCombo.setShowDecorator(false);
searchDateCombo.setProperty("searchDate");
searchDateCombo.setShowReset(true);
}
protected void createSelectionButtonsPanel(){
$objectMap.put("selectionButtonsPanel",this.selectionButtonsPanel = new javax.swing.JPanel());
selectionButtonsPanel.setName("selectionButtonsPanel");
// One row and any number of columns, so close and save (added in $completeSetup) share the width
// equally.
selectionButtonsPanel.setLayout(new GridLayout(1, 0));
}
protected void createSeparatorPanel(){
$objectMap.put("separatorPanel",this.separatorPanel = new javax.swing.JPanel());
separatorPanel.setName("separatorPanel");
}
protected void createShareCombo(){
$objectMap.put("shareCombo",this.shareCombo = new ExtendedComboBox(this));
shareCombo.setName("shareCombo");
shareCombo.setFilterable(true);
shareCombo.setShowDecorator(false);
// Property "share" matches the shareCombo.selectedItem binding, which reads model.getShare().
shareCombo.setProperty("share");
shareCombo.setShowReset(true);
}
protected void createShareLabel(){
$objectMap.put("shareLabel",this.shareLabel = new javax.swing.JLabel());
shareLabel.setName("shareLabel");
shareLabel.setText(I18n.t("reefdb.property.synchronizationStatus", new Object[] {}));
}
protected void createSharePanel(){
$objectMap.put("sharePanel",this.sharePanel = new javax.swing.JPanel());
sharePanel.setName("sharePanel");
sharePanel.setLayout(new BorderLayout());
}
protected void createStartDateEditor(){
$objectMap.put("startDateEditor",this.startDateEditor = new fr.lorlerex.quadrige3.ui.swing.component.date.JLocalDatePicker());
startDateEditor.setName("startDateEditor");
startDateEditor.addActionListener((java.awt.event.ActionListener)JAXXUtil.getEventListener(java.awt.event.ActionListener.class,"actionPerformed",this,"doActionPerformed__on__startDateEditor"));
startDateEditor.putClientProperty("selectOnFocus", true);
}
protected void createStateCombo(){
$objectMap.put("stateCombo",this.stateCombo = new ExtendedComboBox(this));
stateCombo.setName("stateCombo");
stateCombo.setFilterable(true);
stateCombo.setShowDecorator(false);
stateCombo.setProperty("state");
stateCombo.setShowReset(true);
}
protected void createStateLabel(){
$objectMap.put("stateLabel",this.stateLabel = new javax.swing.JLabel());
stateLabel.setName("stateLabel");
stateLabel.setText(I18n.t("reefdb.property.status", new Object[] {}));
}
protected void createStatePanel(){
$objectMap.put("statePanel",this.statePanel = new javax.swing.JPanel());
statePanel.setName("statePanel");
statePanel.setLayout(new BorderLayout());
}
protected void createSurveysTable(){
$objectMap.put("surveysTable",this.surveysTable = new SurveysTableUI(this));
surveysTable.setName("surveysTable");
surveysTable.putClientProperty("validatorLabel", I18n.t("reefdb.home.survey.title", new Object[] {}));
}
protected void createValidator(){
// Validator for HomeUIModel with a null context argument and an empty scope array; its bean is set
// later by addChildrenToValidator.
$objectMap.put("validator",this.validator = SwingValidator.newValidator(HomeUIModel.class, null, new NuitonValidatorScope[] {}));
}

/**
 * Setting the flag first makes the addChildrenTo methods and binding calls live. The order is:
 * assemble the component tree, apply every registered binding (listeners plus initial values),
 * then give the combos their bean types and the model, then style and icon setup, and finally
 * detect and install validators on the finished tree.
 */
private void $completeSetup(){ allComponentsCreated = true;
if (log.isDebugEnabled()){
log.debug(this);
}
addChildrenToHomePanel();
addChildrenToValidator();
$JPanel0.add(homeMenu,"First");
$JPanel0.add(leftImage,"Last");
addChildrenToHomeMenu();
addChildrenToMenuContextPanel();
addChildrenToMenuSelectionPanel();
addChildrenToCampaignPanel();
addChildrenToProgramPanel();
addChildrenToLocationPanel();
addChildrenToStatePanel();
addChildrenToSharePanel();
addChildrenToCommentPanel();
$JPanel1.add(datesLabel,"First");
$JPanel1.add(searchDateCombo,"Before");
$JPanel1.add(startDateEditor, null);
$JPanel2.add(andLabel, null);
$JPanel2.add(endDateEditor,"After");
addChildrenToSelectionButtonsPanel();
addChildrenToHomeMain();
// Vertical weights 0.6 and 0.4 split extra height between the tables: with 500 spare pixels the
// surveys table gets 300 and the operations table 200. Both fill their cells and are wrapped by
// SwingUtil.boxComponentWithJxLayer first.
$Table0.add(SwingUtil.boxComponentWithJxLayer(surveysTable), new GridBagConstraints(0,0,1,1,1.0d,0.6d,GridBagConstraints.CENTER,GridBagConstraints.BOTH,new Insets(3,3,3,3),0,0));
$Table0.add(SwingUtil.boxComponentWithJxLayer(operationsTable), new GridBagConstraints(0,1,1,1,1.0d,0.4d,GridBagConstraints.CENTER,GridBagConstraints.BOTH,new Insets(3,3,3,3),0,0));
$JPanel3.add(closeButton, null);
$JPanel3.add(saveButton, null);
// Applies the bindings in sorted id order. Each selected item and each date is pushed from the
// model here, before the combos get their bean type and bean below.
JAXXUtil.applyDataBinding(this, $bindings.keySet());
contextCombobox.setBeanType(fr.lorlerex.reefdb.dto.configuration.context.ContextDTO.class);
campaignCombo.setBeanType(fr.lorlerex.reefdb.dto.data.survey.CampaignDTO.class);
programCombo.setBeanType(fr.lorlerex.reefdb.dto.configuration.programStrategy.ProgramDTO.class);
locationCombo.setBeanType(fr.lorlerex.reefdb.dto.referential.LocationDTO.class);
stateCombo.setBeanType(fr.lorlerex.reefdb.dto.StateDTO.class);
shareCombo.setBeanType(fr.lorlerex.reefdb.dto.SynchronizationStatusDTO.class);
searchDateCombo.setBeanType(fr.lorlerex.reefdb.dto.SearchDateDTO.class);
// The value 4 is SwingConstants.RIGHT, so the "and" label's text sits against the end date picker
// on its right.
andLabel.setHorizontalAlignment(4);
// An X alignment of 0.5 centers each button horizontally when a layout honors alignment.
clearButton.setAlignmentX(0.5f);
searchButton.setAlignmentX(0.5f);
closeButton.setAlignmentX(0.5f);
saveButton.setAlignmentX(0.5f);
menuContextPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(I18n.t("reefdb.home.context.title", new Object[] {})));
contextCombobox.setBean(model);
// The 20-pixel top inset of the empty border puts a gap between the context box and the selection
// box in the vertical stack.
separatorPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(20, 0, 0, 0));
menuSelectionPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(I18n.t("reefdb.common.selection", new Object[] {})));
campaignLabel.setLabelFor(campaignCombo);
// The same "unfilter" icon is used for the campaign, program and location action buttons, whose
// tooltip key is reefdb.common.unfilter.
campaignCombo.setIcon(SwingUtil.createActionIcon("unfilter"));
campaignCombo.setBean(model);
programLabel.setLabelFor(programCombo);
programCombo.setIcon(SwingUtil.createActionIcon("unfilter"));
programCombo.setBean(model);
locationLabel.setLabelFor(locationCombo);
locationCombo.setIcon(SwingUtil.createActionIcon("unfilter"));
locationCombo.setBean(model);
stateLabel.setLabelFor(stateCombo);
stateCombo.setBean(model);
shareLabel.setLabelFor(shareCombo);
shareCombo.setBean(model);
commentLabel.setLabelFor(commentEditor);
searchDateCombo.setBean(model);
andLabel.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 5));
clearButton.setIcon(SwingUtil.createActionIcon("reset"));
searchButton.setIcon(SwingUtil.createActionIcon("find"));
// Loads the left column's background picture from a classpath resource through
// SwingUtil.createIcon.
leftImage.setImage(SwingUtil.createIcon("/image/plongeurs.jpg").getImage());
closeButton.setIcon(SwingUtil.createActionIcon("cancel"));
saveButton.setIcon(SwingUtil.createActionIcon("save"));
// Replaces the initial empty list, so getValidator only starts answering after this step.
// installUI then runs on a tree that already holds every annotated editor.
validatorIds = SwingValidatorUtil.detectValidators(this);
SwingValidatorUtil.installUI(this);
}
/**
 * The allComponentsCreated guard makes a second call return at once. beforeInit sees the panel
 * before any component exists, and afterInit sees it after the tree, bindings and validators are
 * in place.
 */
private void $initialize(){ if (allComponentsCreated) {return;}
if (log.isDebugEnabled()){
log.debug(this);
}
handler.beforeInit(this);
$objectMap.put("homePanel",this.homePanel);
createModel();
createBroker();
// The validator only receives its bean in addChildrenToValidator, so creating it here before the
// other components has no ordering constraint.
createValidator();
// Containers are created before their children, but nothing is added yet; all parent and child
// wiring waits for $completeSetup.
$objectMap.put("$JPanel0",this.$JPanel0 = new javax.swing.JPanel());
$JPanel0.setName("$JPanel0");
$JPanel0.setLayout(new BorderLayout());
createHomeMenu();
createMenuContextPanel();
createContextCombobox();
createSeparatorPanel();
createMenuSelectionPanel();
createCampaignPanel();
createCampaignLabel();
createCampaignCombo();
createProgramPanel();
createProgramLabel();
createProgramCombo();
createLocationPanel();
createLocationLabel();
createLocationCombo();
createStatePanel();
createStateLabel();
createStateCombo();
createSharePanel();
createShareLabel();
createShareCombo();
createCommentPanel();
createCommentLabel();
createCommentEditor();
$objectMap.put("$JPanel1",this.$JPanel1 = new javax.swing.JPanel());
$JPanel1.setName("$JPanel1");
$JPanel1.setLayout(new BorderLayout());
createDatesLabel();
createSearchDateCombo();
createStartDateEditor();
$objectMap.put("$JPanel2",this.$JPanel2 = new javax.swing.JPanel());
$JPanel2.setName("$JPanel2");
$JPanel2.setLayout(new BorderLayout());
createAndLabel();
createEndDateEditor();
createSelectionButtonsPanel();
createClearButton();
createSearchButton();
createLeftImage();
createHomeMain();
$objectMap.put("$Table0",this.$Table0 = new jaxx.runtime.swing.Table());
$Table0.setName("$Table0");
createSurveysTable();
createOperationsTable();
$objectMap.put("$JPanel3",this.$JPanel3 = new javax.swing.JPanel());
$JPanel3.setName("$JPanel3");
$JPanel3.setLayout(new GridLayout(1, 0));
createCloseButton();
createSaveButton();
// Replaces any layout passed to a constructor with a BorderLayout on the root panel.
this.setName("homePanel");
this.setLayout(new BorderLayout());
// Bindings must be registered before $completeSetup, whose single applyDataBinding pass only
// covers ids already in $bindings.
$registerDefaultBindings();
$completeSetup();
handler.afterInit(this);
}
// binds the editors to the matching model properties
private void $registerDefaultBindings(){
// applyDataBinding listens on model property context, processDataBinding copies getContext() into
// the combo's selection, and removeDataBinding stops listening; with a null model all three do
// nothing. The bindings below follow the same pattern.
registerDataBinding(new DefaultJAXXBinding(this,"contextCombobox.selectedItem", true) {
            @Override public void applyDataBinding() {
                if (model!=null){ model.addPropertyChangeListener("context",this);}
            }
            @Override public void processDataBinding() {
                if (model!=null){ contextCombobox.setSelectedItem(model.getContext());
                }
            }
            @Override public void removeDataBinding() {
                if (model!=null){ model.removePropertyChangeListener("context",this);
                }
            }
        });
// The campaign action button is enabled exactly when model.isCampaignsFiltered() is true, and it
// is re-evaluated on each campaignsFiltered change.
registerDataBinding(new DefaultJAXXBinding(this,"campaignCombo.actionEnabled", true) {
            @Override public void applyDataBinding() {
                if (model!=null){ model.addPropertyChangeListener("campaignsFiltered",this);}
            }
            @Override public void processDataBinding() {
                if (model!=null){ campaignCombo.setActionEnabled(model.isCampaignsFiltered());
                }
            }
            @Override public void removeDataBinding() {
                if (model!=null){ model.removePropertyChangeListener("campaignsFiltered",this);
                }
            }
        });
// Pushes model.getCampaign() into the combo each time the model fires a "campaign" change.
registerDataBinding(new DefaultJAXXBinding(this,"campaignCombo.selectedItem", true) {
            @Override public void applyDataBinding() {
                if (model!=null){ model.addPropertyChangeListener("campaign",this);}
            }
            @Override public void processDataBinding() {
                if (model!=null){ campaignCombo.setSelectedItem(model.getCampaign());
                }
            }
            @Override public void removeDataBinding() {
                if (model!=null){ model.removePropertyChangeListener("campaign",this);
                }
            }
        });
// The program action button is enabled only while model.isProgramsFiltered() returns true.
registerDataBinding(new DefaultJAXXBinding(this,"programCombo.actionEnabled", true) {
            @Override public void applyDataBinding() {
                if (model!=null){ model.addPropertyChangeListener("programsFiltered",this);}
            }
            @Override public void processDataBinding() {
                if (model!=null){ programCombo.setActionEnabled(model.isProgramsFiltered());
                }
            }
            @Override public void removeDataBinding() {
                if (model!=null){ model.removePropertyChangeListener("programsFiltered",this);
                }
            }
        });
// Each "program" change on the model selects model.getProgram() in the combo.
registerDataBinding(new DefaultJAXXBinding(this,"programCombo.selectedItem", true) {
            @Override public void applyDataBinding() {
                if (model!=null){ model.addPropertyChangeListener("program",this);}
            }
            @Override public void processDataBinding() {
                if (model!=null){ programCombo.setSelectedItem(model.getProgram());
                }
            }
            @Override public void removeDataBinding() {
                if (model!=null){ model.removePropertyChangeListener("program",this);
                }
            }
        });
// The location action button follows model.isLocationsFiltered() on each locationsFiltered change.
registerDataBinding(new DefaultJAXXBinding(this,"locationCombo.actionEnabled", true) {
            @Override public void applyDataBinding() {
                if (model!=null){ model.addPropertyChangeListener("locationsFiltered",this);}
            }
            @Override public void processDataBinding() {
                if (model!=null){ locationCombo.setActionEnabled(model.isLocationsFiltered());
                }
            }
            @Override public void removeDataBinding() {
                if (model!=null){ model.removePropertyChangeListener("locationsFiltered",this);
                }
            }
        });
// Each "location" change on the model selects model.getLocation() in the combo.
registerDataBinding(new DefaultJAXXBinding(this,"locationCombo.selectedItem", true) {
            @Override public void applyDataBinding() {
                if (model!=null){ model.addPropertyChangeListener("location",this);}
            }
            @Override public void processDataBinding() {
                if (model!=null){ locationCombo.setSelectedItem(model.getLocation());
                }
            }
            @Override public void removeDataBinding() {
                if (model!=null){ model.removePropertyChangeListener("location",this);
                }
            }
        });
// Copies model.getState() into the state combo whenever "state" changes; this combo has no action
// button, so no filtered-flag binding exists for it.
registerDataBinding(new DefaultJAXXBinding(this,"stateCombo.selectedItem", true) {
            @Override public void applyDataBinding() {
                if (model!=null){ model.addPropertyChangeListener("state",this);}
            }
            @Override public void processDataBinding() {
                if (model!=null){ stateCombo.setSelectedItem(model.getState());
                }
            }
            @Override public void removeDataBinding() {
                if (model!=null){ model.removePropertyChangeListener("state",this);
                }
            }
        });
// Copies model.getShare() into the share combo on each "share" change.
registerDataBinding(new DefaultJAXXBinding(this,"shareCombo.selectedItem", true) {
            @Override public void applyDataBinding() {
                if (model!=null){ model.addPropertyChangeListener("share",this);}
            }
            @Override public void processDataBinding() {
                if (model!=null){ shareCombo.setSelectedItem(model.getShare());
                }
            }
            @Override public void removeDataBinding() {
                if (model!=null){ model.removePropertyChangeListener("share",this);
                }
            }
        });
// Text is written through SwingUtil.setText from model.getComment(); user typing travels the other
// way through doKeyReleased__on__commentEditor and handler.setText with the same "comment" name.
registerDataBinding(new DefaultJAXXBinding(this,"commentEditor.text", true) {
            @Override public void applyDataBinding() {
                if (model!=null){ model.addPropertyChangeListener("comment",this);}
            }
            @Override public void processDataBinding() {
                if (model!=null){ SwingUtil.setText(commentEditor,model.getComment());
                }
            }
            @Override public void removeDataBinding() {
                if (model!=null){ model.removePropertyChangeListener("comment",this);
                }
            }
        });
// Copies model.getSearchDate() into the search date combo on each "searchDate" change.
registerDataBinding(new DefaultJAXXBinding(this,"searchDateCombo.selectedItem", true) {
            @Override public void applyDataBinding() {
                if (model!=null){ model.addPropertyChangeListener("searchDate",this);}
            }
            @Override public void processDataBinding() {
                if (model!=null){ searchDateCombo.setSelectedItem(model.getSearchDate());
                }
            }
            @Override public void removeDataBinding() {
                if (model!=null){ model.removePropertyChangeListener("searchDate",this);
                }
            }
        });
// Sets the start picker from model.getStartDate(); picker actions return to the model through
// handler.setLocalDate with "startDate".
registerDataBinding(new DefaultJAXXBinding(this,"startDateEditor.localDate", true) {
            @Override public void applyDataBinding() {
                if (model!=null){ model.addPropertyChangeListener("startDate",this);}
            }
            @Override public void processDataBinding() {
                if (model!=null){ startDateEditor.setLocalDate(model.getStartDate());
                }
            }
            @Override public void removeDataBinding() {
                if (model!=null){ model.removePropertyChangeListener("startDate",this);
                }
            }
        });
// Sets the end picker from model.getEndDate(); the reverse path is handler.setLocalDate with
// "endDate".
registerDataBinding(new DefaultJAXXBinding(this,"endDateEditor.localDate", true) {
            @Override public void applyDataBinding() {
                if (model!=null){ model.addPropertyChangeListener("endDate",this);}
            }
            @Override public void processDataBinding() {
                if (model!=null){ endDateEditor.setLocalDate(model.getEndDate());
                }
            }
            @Override public void removeDataBinding() {
                if (model!=null){ model.removePropertyChangeListener("endDate",this);
                }
            }
        });
// Listens on valid, controlValid and modify, so a change to any of them recomputes the button.
registerDataBinding(new DefaultJAXXBinding(this,"saveButton.enabled", true,true) {
            @Override public void applyDataBinding() {
                if (model!=null){ model.addPropertyChangeListener("valid",this);}
                if (model!=null){ model.addPropertyChangeListener("controlValid",this);}
                if (model!=null){ model.addPropertyChangeListener("modify",this);}
            }
            @Override public void processDataBinding() {
                // Enabled when (valid or controlValid) and modify. For example valid false,
                // controlValid true, modify true enables it, while modify false disables it
                // whatever the other two are.
                if (model!=null){ saveButton.setEnabled(( model.isValid()||model.isControlValid())&&model.isModify());
                }
            }
            // Removes all three listeners added by applyDataBinding, one per property.
            @Override public void removeDataBinding() {
                if (model!=null){ model.removePropertyChangeListener("valid",this);
                }
                if (model!=null){ model.removePropertyChangeListener("controlValid",this);
                }
                if (model!=null){ model.removePropertyChangeListener("modify",this);
                }
            }
        });
}

}
