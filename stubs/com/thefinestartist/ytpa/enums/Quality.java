// Stand-in for the ytpa player activity library, which no registry here serves: only what Best Goals calls.
package com.thefinestartist.ytpa.enums;

public enum Quality { HIGH }
