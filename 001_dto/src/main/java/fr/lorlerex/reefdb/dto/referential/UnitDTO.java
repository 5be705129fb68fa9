package fr.lorlerex.reefdb.dto.referential;

import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTO;
import fr.lorlerex.reefdb.dto.CommentAware;
import fr.lorlerex.reefdb.dto.ReefDbBean;

/**
 * <p>UnitDTO interface.</p>
 */
public interface UnitDTO extends ReefDbBean, CommentAware {

    /**
     * Bean property key for getName and setName.
     */
    String PROPERTY_NAME = "name";

    /**
     * Bean property key for getSymbol and setSymbol.
     */
    String PROPERTY_SYMBOL = "symbol";

    /**
     * Bean property key for getStatus and setStatus.
     */
    String PROPERTY_STATUS = "status";

    /**
     * Bean property key for getComment and setComment.
     */
    String PROPERTY_COMMENT = "comment";

    /**
     * Each accessor pairs with a PROPERTY_ key above, such as getSymbol with "symbol". Renaming
     * one without the other breaks listeners registered by key.
     */
    String getName();

    void setName(String name);

    String getSymbol();

    void setSymbol(String symbol);

    StatusDTO getStatus();

    void setStatus(StatusDTO status);

    String getComment();

    void setComment(String comment);
}
