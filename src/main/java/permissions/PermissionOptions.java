package permissions;

import java.io.Serializable;

/** Options handed to PermissionsActivity with the permissions it asks for; none are set here. */
public final class PermissionOptions implements Serializable {
}
