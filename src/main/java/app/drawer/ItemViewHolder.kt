package app.drawer

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.materialdrawer.R

/**
 * Holds the views of a drawer item layout of MaterialDrawer (icon, name, description).
 */
open class ItemViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    val icon: ImageView = view.findViewById(R.id.material_drawer_icon)
    val name: TextView = view.findViewById(R.id.material_drawer_name)
    val description: TextView = view.findViewById(R.id.material_drawer_description)
}
