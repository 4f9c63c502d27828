/* Stand-in for the modelling library's translator: the caller hands one to the editors. */
package com.uppaal.model;

/** Translator handed to the editors by their caller; the project calls none of its members. */
public interface Translator {
}
