// Stand-in for the vivo ad SDK, which no registry serves: ads are not shown here.
package com.vivo.mobilead.model;

public class VLocation {
}
