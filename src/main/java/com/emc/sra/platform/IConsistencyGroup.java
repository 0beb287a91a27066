/*
 * Group of replicated devices returned by IArray; it declares no methods.
 */
package com.emc.sra.platform;

public interface IConsistencyGroup {
}
