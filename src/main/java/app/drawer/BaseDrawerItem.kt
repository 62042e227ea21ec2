/*
 * Base class for a drawer list item that holds its icon, selected icon, name, nesting level and
 * icon colors, and exposes builder-style setters that return the item itself for chaining. Each
 * setter casts `this` to the type parameter `Item`, so subclasses pass their own type, as
 * DrawerItemBinder does. The icon color getters pick a color holder by enabled or selected state
 * and pass it to the library resolver, together with a theme attribute and a color resource as
 * fallbacks.
 */
package app.drawer

import android.content.Context
import com.mikepenz.iconics.typeface.IIcon
import com.mikepenz.materialdrawer.R
import com.mikepenz.materialdrawer.holder.ColorHolder
import com.mikepenz.materialdrawer.holder.ImageHolder
import com.mikepenz.materialdrawer.holder.StringHolder
import com.mikepenz.materialdrawer.model.AbstractDrawerItem
import com.mikepenz.materialdrawer.model.interfaces.Nameable
import com.mikepenz.materialize.holder.ColorHolder.color as resolveColor

abstract class BaseDrawerItem<Item> :
    AbstractDrawerItem<Item, ItemViewHolder>(), Nameable<Item> {

    open var icon: ImageHolder? = null

    /**
     * Only withIcon(IIcon) assigns this; withIconRes leaves it as it was, so a resource icon has
     * no distinct selected drawable.
     */
    var selectedIcon: ImageHolder? = null
        private set

    override var name: StringHolder? = null

    var isIconTinted = false
        private set

    // Colors
    private var primaryIconColor: ColorHolder? = null
    private var hintIconColor: ColorHolder? = null

    /**
     * define the level of the drawer item
     */
    var level: Int = 1
        private set

    /**
     * Colors
     */
    fun getIconColor(ctx: Context): Int {
        // Enabled items use the primary icon color and disabled items use the hint color, each
        // resolved from its holder or else from the theme attribute or color resource.
        return if (isEnabled) resolveColor(
            primaryIconColor, ctx,
            R.attr.material_drawer_primary_icon,
            R.color.material_drawer_primary_icon
        ) else resolveColor(
            hintIconColor, ctx,
            R.attr.material_drawer_hint_icon, R.color.material_drawer_hint_icon
        )
    }

    /**
     * Reuses the inherited selectedTextColor, so a selected icon is tinted the same as the
     * selected item's text.
     */
    protected fun getSelectedIconColor(ctx: Context): Int {
        return resolveColor(
            selectedTextColor,
            ctx,
            R.attr.material_drawer_selected_text,
            R.color.material_drawer_selected_text
        )
    }

    /**
     * helper method to set the icon in the icon view
     */
    fun withIconRes(iconRes: Int): Item {
        this.icon = ImageHolder(iconRes)
        // Unchecked cast: this is correct only when Item is the runtime type of this object.
        return this as Item
    }

    /**
     * helper method to set the icon in the icon view
     */
    open fun withIcon(icon: IIcon): Item {
        this.icon = ImageHolder(icon)
        // Both states get the same glyph; the binder then tints the selected copy with the
        // selected icon color.
        this.selectedIcon = ImageHolder(icon)
        return this as Item
    }

    /**
     * define the level of the drawer item
     */
    fun withLevel(level: Int): Item {
        // No range check; the binder passes this value to DrawerUIUtils.setDrawerVerticalPadding,
        // and the default is 1.
        this.level = level
        return this as Item
    }

    open fun withNameRes(nameRes: Int): Item {
        this.name = StringHolder(nameRes)
        return this as Item
    }

    override fun withName(name: StringHolder?): Item {
        this.name = name
        return this as Item
    }
}
