package fr.lorlerex.reefdb.service;

import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTO;

/**
 * Which reference data a service returns, by their status: national data come from the
 * synchronization server, local data are created in the referential screens.
 */
public enum StatusFilter {

    /** Every status. */
    ALL,
    /** Enabled, national or local. */
    ACTIVE,
    /** National, enabled or not. */
    NATIONAL,
    /** Local, enabled or not. */
    LOCAL;

    /** Status code of disabled national data. */
    public static final String DISABLE = "0";

    /** Status code of enabled national data. */
    public static final String ENABLE = "1";

    /** Status code of disabled local data. */
    public static final String LOCAL_DISABLE = "2";

    /** Status code of enabled local data. */
    public static final String LOCAL_ENABLE = "3";

    public static boolean isLocal(StatusDTO status) {
        return status != null && (LOCAL_ENABLE.equals(status.getCode()) || LOCAL_DISABLE.equals(status.getCode()));
    }

    public static boolean isEnabled(StatusDTO status) {
        return status != null && (ENABLE.equals(status.getCode()) || LOCAL_ENABLE.equals(status.getCode()));
    }

    /** Whether data of the given status pass this filter. */
    public boolean accept(StatusDTO status) {
        switch (this) {
            case ACTIVE:
                return isEnabled(status);
            case NATIONAL:
                return !isLocal(status);
            case LOCAL:
                return isLocal(status);
            default:
                return true;
        }
    }
}
