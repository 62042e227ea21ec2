package app.drawer

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import com.mikepenz.materialdrawer.holder.ColorHolder
import com.mikepenz.materialdrawer.holder.ImageHolder
import com.mikepenz.materialdrawer.holder.StringHolder
import com.mikepenz.materialdrawer.holder.applyToOrDefault
import com.mikepenz.materialdrawer.util.DrawerUIUtils

/**
 * Item is nullable here, so the builder methods return DrawerItemBinder?.
 */
abstract class DrawerItemBinder() : BaseDrawerItem<DrawerItemBinder?>() {
    private var description: StringHolder? = null
    private var descriptionTextColor: ColorHolder? = null

    /**
     * binds the data of this item to the given viewHolder
     */
    protected fun bindViewHolder(viewHolder: ItemViewHolder) {
        val ctx = viewHolder.itemView.context

        //set the identifier from the drawerItem here
        viewHolder.itemView.id = hashCode()

        //set the selected state
        viewHolder.itemView.isSelected = isSelected

        //set the disabled state
        viewHolder.itemView.isEnabled = isEnabled

        //get the correct color for the background
        val selectedColor = getSelectedColor(ctx)
        //get the correct color for the text
        val color = getColor(ctx)
        val selectedTextColor: Int = getSelectedTextColor(ctx)
        // Built from the normal and selected text colors. The selected state set on itemView above
        // decides which one the name shows.
        val selectedColorStateList: ColorStateList = getTextColorStateList(color, selectedTextColor)!!


        //get the correct color for the icon
        val iconColor = getIconColor(ctx)
        // Same value as the selected text color, from the same color holder.
        val selectedIconColor: Int = getSelectedIconColor(ctx)//same as selected text color
        //get the shape used for the item background
        val shapeModel = getShapeAppearanceModel(ctx)
        //set the background for the item
        DrawerUIUtils.themeDrawerItem(
            ctx, viewHolder.view, selectedColor, isSelectedBackgroundAnimated,
            shapeModel
        )

        //set the text for the name
        StringHolder.applyTo(name, viewHolder.name)
        //set the text for the description or hide
        StringHolder.applyToOrHide(description, viewHolder.description)
        //set the colors for textViews
        viewHolder.name
            .setTextColor(selectedColorStateList)

        //set the description text color
        descriptionTextColor.applyToOrDefault(viewHolder.description, selectedColorStateList)
        // Without a typeface the text views keep whatever typeface they already had.
        if (this.typeface != null) {
            viewHolder.name.typeface = this.typeface
            viewHolder.description.typeface = this.typeface
        }

        //get the drawables for our icon and set it
        val iconDrawable: Drawable? = ImageHolder.decideIcon(icon, ctx, iconColor, isIconTinted, 1)
        // The selected drawable is only resolved when a normal icon exists.
        if (iconDrawable != null) {
            // selectedIcon stays null for items built with withIconRes, so this drawable can be
            // null.
            val iconSelectedDrawable: Drawable? =
                ImageHolder.decideIcon(selectedIcon, ctx, selectedIconColor, isIconTinted, 1)
            ImageHolder.applyMultiIconTo(
                iconDrawable,
                iconColor,
                iconSelectedDrawable,
                selectedIconColor,
                isIconTinted,
                viewHolder.icon
            )
        } else {
            // With no icon drawable, null is passed for the icon view.
            ImageHolder.applyDecidedIconOrSetGone(
                null, viewHolder.icon, iconColor,
                isIconTinted, 1
            )
        }

        //apply the padding for the item's level
        DrawerUIUtils.setDrawerVerticalPadding(viewHolder.view, level)
    }
}
